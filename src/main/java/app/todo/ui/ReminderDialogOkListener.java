/*
 * When the dialog's button is pressed, closes the dialog, then stores IS_REMINDER_SET as true
 * through the activity's editor and applies the change.
 */
package app.todo.ui;

import android.content.DialogInterface;

import com.quadatia.android.to_dolist.MainActivity;

public final class ReminderDialogOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ReminderDialogOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        d.dismiss();
        activity.editor.putBoolean("IS_REMINDER_SET", true);
        activity.editor.apply();
    }
}
