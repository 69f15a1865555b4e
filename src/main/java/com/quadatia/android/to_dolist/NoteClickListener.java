/*
 * Opens an untitled dialog for editing a task's note, prefilled with item.note and with the soft
 * keyboard shown. Its save button gets a NoteSaveListener holding this listener, the editor and
 * the dialog, which writes the text back into item and noteTextView.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.todo.ui.Task;

public final class NoteClickListener implements View.OnClickListener {
    public final ToDoAdapter adapter;
    public final Task item;
    public final TextView noteTextView;

    public NoteClickListener(ToDoAdapter adapter, Task item, TextView noteTextView) {
        this.adapter = adapter;
        this.item = item;
        this.noteTextView = noteTextView;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.note_text_dialog);

        EditText noteView = dialog.findViewById(R.id.note_edit_text);
        noteView.setText(item.note);
        noteView.requestFocus();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Set on click listener for save button
        dialog.findViewById(R.id.note_dialog_save).setOnClickListener(new com.quadatia.android.to_dolist.NoteSaveListener(this, noteView, dialog));

        dialog.show();
        // The size is set after show, so the dialog fills the screen in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
