package app.todo.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quadatia.android.to_dolist.CardActivity;
import com.quadatia.android.to_dolist.R;

public final class NoteDialogClickListener implements View.OnClickListener {
    public final CardActivity activity;
    public final Task task;
    public final TextView noteText;

    public NoteDialogClickListener(CardActivity activity, Task task, TextView noteText) {
        this.activity = activity;
        this.task = task;
        this.noteText = noteText;
    }

    @Override
    public void onClick(View v) {
        // Opens a full-screen, untitled dialog that edits the draft task's note, prefilled with
        // task.note and with the keyboard shown. Only the save button writes back; closing the
        // dialog any other way keeps the old note.
        final Dialog noteDialog = new Dialog(activity);
        noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noteDialog.setContentView(R.layout.note_text_dialog);
        final EditText noteEdit = noteDialog.findViewById(R.id.note_edit_text);

        noteEdit.setText(task.note);
        noteEdit.requestFocus();
        // Focus goes to the note field before the soft keyboard is forced visible, so typing lands
        // there at once.
        noteDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        noteDialog.findViewById(R.id.note_dialog_save).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        task.note = noteEdit.getText().toString();
                        // Only an exactly empty note brings back the Add note label; a note of
                        // spaces is kept and shown as is.
                        if (task.note.equals(""))
                            noteText.setText("Add note");
                        else
                            noteText.setText(task.note);
                        noteDialog.cancel();
                    }
                });
        noteDialog.show();
        // Sized after show so the full-screen layout applies to the created window.
        noteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
