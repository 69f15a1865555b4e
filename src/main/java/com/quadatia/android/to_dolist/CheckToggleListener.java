/*
 * Handles a tap on a task's check circle. It flips the completion flag, swaps the icon and may
 * play a sound at once. After 400 ms it writes the whole task row through adapter.dbHelper,
 * rebinds the holder and tells adapter.listener. adapter.showCompleted serves as a busy flag
 * shared through the adapter: it is cleared at the start and set again only at the end of the
 * delayed step.
 */
package com.quadatia.android.to_dolist;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import app.todo.ui.Task;

public final class CheckToggleListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final ToDoAdapter.ToDoViewHolder holder;

    @Override public final void onClick(View view) {
        // Further toggles are ignored until the delayed update below has run.
        if (adapter.showCompleted) {
            adapter.showCompleted = false;
            // Sound defaults to on when IS_SOUND_ON has never been stored, and mode 0 opens the
            // preferences file in private mode.
            SharedPreferences pref = adapter.context.getSharedPreferences("shared_prefs", 0);
            // Only a value of exactly 1 counts as completed, so any other value, such as 2, is set
            // to 1.
            if (item.completed == 1) {
                item.completed = 0;
                holder.checkbox.setImageDrawable(adapter.context.getDrawable(R.drawable.circle_unchecked));
                if (pref.getBoolean("IS_SOUND_ON", true)) {
                    MediaPlayer player = MediaPlayer.create(adapter.context, R.raw.uncheck_sound);
                    // Released once played, so no player is left behind per tap.
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            } else {
                item.completed = 1;
                holder.checkbox.setImageDrawable(adapter.context.getDrawable(R.drawable.circle_checked));
                if (pref.getBoolean("IS_SOUND_ON", true)) {
                    MediaPlayer player = MediaPlayer.create(adapter.context, R.raw.check_sound);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            }

            // new Handler() binds to the looper of the calling thread, which is the thread
            // delivering the click, so the update runs on that thread 400 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override public final void run() {
                    // Every field is passed back, so the stored row matches the in-memory task
                    // after the toggle.
                    adapter.dbHelper.updateItem(
                            String.valueOf(item.id),
                            item.title,
                            item.listId,
                            item.completed,
                            item.hasDueDate,
                            item.dueDate,
                            item.hasReminder,
                            item.reminderDate,
                            item.hasRepeat,
                            item.repeat,
                            item.important,
                            item.deleted,
                            item.repeatDate,
                            item.note,
                            item.position
                    );
                    ToDoAdapter.ItemSavedListener listener = adapter.listener;
                    // The holder is rebound before the listener runs, and the flag is reset last,
                    // so a tap during the wait is dropped.
                    holder.rebind();
                    listener.onItemChanged(item);
                    adapter.showCompleted = true;
                }
            }, 400);
        }
    }

    public CheckToggleListener(ToDoAdapter adapter, Task item, ToDoAdapter.ToDoViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
