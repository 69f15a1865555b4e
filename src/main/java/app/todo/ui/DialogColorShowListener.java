/*
 * Show listener that recolors the negative and positive buttons of an AlertDialog with the primary
 * color as soon as the dialog appears.
 */
package app.todo.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quadatia.android.to_dolist.BackupRestoreActivity;
import com.quadatia.android.to_dolist.R;

public final class DialogColorShowListener implements android.content.DialogInterface.OnShowListener {

    public final BackupRestoreActivity activity;
    public final AlertDialog dialog;

    public DialogColorShowListener(BackupRestoreActivity backupRestoreActivity, AlertDialog alertDialog) {
        this.activity = backupRestoreActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // This runs in onShow because AlertDialog.getButton returns null until the dialog has been
        // shown. It acts on the dialog passed to the constructor, not on the DialogInterface
        // argument.
        alertDialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
