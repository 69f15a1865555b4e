/*
 * Opens the confirmation dialog for permanently deleting the lists shown in
 * RecentlyDeletedActivity. The positive button hands off to DeleteAllConfirmListener, which
 * reaches the activity through this listener's activity field, while Cancel only dismisses.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public final class DeleteAllClickListener implements View.OnClickListener {
    public final RecentlyDeletedActivity activity;

    public DeleteAllClickListener(RecentlyDeletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertController.AlertParams params = builder.P;
        params.mMessage = "Do you want to delete all Permanently?";
        params.mCancelable = true;
        builder.setPositiveButton("Delete All", new DeleteAllConfirmListener(this));
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = new CancelDialogListener();

        AlertDialog dialog = builder.create();
        // Button colors are set from the show listener because the dialog's buttons exist only
        // once the dialog has been created and shown.
        dialog.setOnShowListener(new DeleteDialogShowListener(this, dialog));
        dialog.show();
    }
}
