/*
 * Saves the note typed in NoteClickListener's dialog into the task, updates the note label and
 * closes the dialog.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class NoteSaveListener implements View.OnClickListener {
    public final NoteClickListener noteClick;
    public final EditText editText;
    public final Dialog dialog;

    public NoteSaveListener(NoteClickListener noteClick, EditText editText, Dialog dialog) {
        this.noteClick = noteClick;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The text is stored as typed, without trimming.
        noteClick.item.note = editText.getText().toString();

        // An empty note shows the "Add note" placeholder, which is the same text showEditDialog
        // shows.
        if (noteClick.item.note.equals(""))
            noteClick.noteTextView.setText("Add note");
        else
            noteClick.noteTextView.setText(noteClick.item.note);

        dialog.cancel();
    }
}
