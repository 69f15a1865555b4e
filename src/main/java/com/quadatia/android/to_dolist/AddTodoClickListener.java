/*
 * Opens the bottom dialog for entering a new task when the add button is pressed. One blank Task
 * is created for each dialog and handed to the note, due date, reminder and repeat listeners, so
 * every choice they make lands in that same object. The add listener then receives the text field,
 * that Task and every option view with its layout, and builds the task from them.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.todo.ui.CreateAddTaskClickListener;
import app.todo.ui.CreateNoteClickListener;
import app.todo.ui.CreateDueDateClickListener;
import app.todo.ui.CreateReminderClickListener;
import app.todo.ui.CreateRepeatClickListener;
import app.todo.ui.Task;

public final class AddTodoClickListener implements View.OnClickListener {
    public final PostLoadRunnable owner;

    public AddTodoClickListener(PostLoadRunnable postLoadRunnable) {
        this.owner = postLoadRunnable;
    }

    @Override
    public final void onClick(View view) {
        // The activity is reached through two owner links: this listener's PostLoadRunnable, then
        // that runnable's LoadListTask.
        CreateToDoListActivity createToDoListActivity = this.owner.owner.activity;
        int defaultId = CreateToDoListActivity.DEFAULT_ID;
        Dialog dialog = new Dialog(createToDoListActivity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.to_do_bottom_dialog);

        // The text field is focused before the dialog shows, so typing can start at once.
        final EditText editText = dialog.findViewById(R.id.to_do_edit_text);
        editText.requestFocus();
        Window window = dialog.getWindow();
        window.setSoftInputMode(5);

        // A fresh Task on each click means options picked in an earlier, dismissed dialog don't
        // carry over to the next one.
        final Task toDoItem = new Task(0, "", 0, 0, 0, "", 0, "", 0, "", 0, 0, "", 0L, "", 0);

        final TextView noteTextView = dialog.findViewById(R.id.note_text_view);
        // The placeholder label is shown while the new task has no note; the note listener is
        // given this same view.
        if (toDoItem.note.equals("")) {
            noteTextView.setText("Add note");
        }

        noteTextView.setOnClickListener(
                new CreateNoteClickListener(createToDoListActivity, toDoItem, noteTextView));

        final TextView dueDateText = dialog.findViewById(R.id.due_date_text);
        final ImageView dueDateImageView = dialog.findViewById(R.id.due_date_image);
        final LinearLayout dueDate = dialog.findViewById(R.id.due_date);
        dueDate.setOnClickListener(
                new CreateDueDateClickListener(createToDoListActivity, toDoItem, dueDateText, dueDateImageView, dueDate));

        final TextView remindMeText = dialog.findViewById(R.id.remind_me_text);
        final ImageView remindMeImage = dialog.findViewById(R.id.remind_me_image);
        final LinearLayout remindMe = dialog.findViewById(R.id.remind_me);
        remindMe.setOnClickListener(
                new CreateReminderClickListener(createToDoListActivity, toDoItem, remindMeText, remindMeImage, remindMe));

        final TextView repeatText = dialog.findViewById(R.id.repeat_text);
        final ImageView repeatImage = dialog.findViewById(R.id.repeat_image);
        final LinearLayout repeatLayout = dialog.findViewById(R.id.repeat);
        repeatLayout.setOnClickListener(
                new CreateRepeatClickListener(createToDoListActivity, toDoItem, repeatText, repeatImage, repeatLayout));

        ImageView addTaskImageView = dialog.findViewById(R.id.add_to_do);
        // CreateAddTaskClickListener gets the shared Task and every option view, so it sees the
        // choices made through the other listeners.
        addTaskImageView.setOnClickListener(
                new CreateAddTaskClickListener(createToDoListActivity, editText, toDoItem, repeatText, repeatImage, repeatLayout,
                        remindMeText, remindMeImage, remindMe, dueDateText, dueDateImageView, dueDate, noteTextView));

        dialog.show();
        Window window2 = dialog.getWindow();
        window2.setLayout(-1, -2); // -1 for 'match_parent' and -2 for 'wrap_content'
        window2.setBackgroundDrawable(new ColorDrawable(0));
        window2.setGravity(80);
    }
}
