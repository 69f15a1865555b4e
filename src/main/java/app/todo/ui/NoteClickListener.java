/*
 * Lets the user edit a task's note from the tasks list. A click opens a dialog built from
 * note_text_dialog and prefilled with the note. Only its save button copies the text into the Task
 * and updates the label, so any other way of closing keeps the old note.
 */
package app.todo.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quadatia.android.to_dolist.R;
import com.quadatia.android.to_dolist.TasksFragment;

// Edits a task's note in a full-screen dialog
public final class NoteClickListener implements View.OnClickListener {
    public final TasksFragment fragment;
    public final Task task;
    public final TextView noteText;

    public NoteClickListener(TasksFragment fragment, Task task, TextView noteText) {
        this.fragment = fragment;
        this.task = task;
        this.noteText = noteText;
    }

    @Override
    public void onClick(View view) {
        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        final Dialog textDialog = new Dialog(fragment.requireContext());
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.note_text_dialog);
        final EditText editText = textDialog.findViewById(R.id.note_edit_text);
        editText.setText(task.note);
        editText.requestFocus();
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        textDialog.findViewById(R.id.note_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task.note = editText.getText().toString();
                // An empty note shows the placeholder label rather than a blank line.
                if (task.note.equals("")) {
                    noteText.setText("Add note");
                } else {
                    noteText.setText(task.note);
                }
                textDialog.cancel();
            }
        });
        textDialog.show();
        // Applied after show() so the displayed window fills the screen.
        textDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
