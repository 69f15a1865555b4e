/*
 * Toggles a task's important flag on tap and swaps the star icon. Unlike the check toggle, it
 * writes the whole row through adapter.dbHelper at once, with no delay.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

import app.todo.ui.Task;

public final class StarToggleListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final ToDoAdapter.ToDoViewHolder holder;
    public final int position;

    @Override public final void onClick(View view) {
        // Only exactly 1 counts as important, so any other value becomes 1.
        if (item.important == 1) {
            item.important = 0;
            holder.importantIcon.setImageDrawable(adapter.context.getDrawable(R.drawable.star_border));
        } else {
            item.important = 1;
            holder.importantIcon.setImageDrawable(adapter.context.getDrawable(R.drawable.star_filled));
        }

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
                item.note, item.position
        );

        // When adapter.sortMode is 3, the task is dropped from adapter.items and the list is
        // refreshed. The removal uses the position stored at construction, not a fresh lookup of
        // the task.
        if (adapter.sortMode == 3) {
            adapter.items.remove(position);
            adapter.refresh();
        }
    }

    public StarToggleListener(int position, ToDoAdapter.ToDoViewHolder holder, ToDoAdapter adapter, Task item) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }
}
