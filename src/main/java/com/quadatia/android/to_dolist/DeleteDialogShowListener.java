/*
 * Runs when the delete-all dialog appears and tints its Cancel and Delete All buttons with the
 * app's primary color. It reads the buttons from the stored AlertDialog rather than the callback
 * argument, and the color resource through the activity reached via the click listener.
 */
package com.quadatia.android.to_dolist;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class DeleteDialogShowListener implements DialogInterface.OnShowListener {
    public final DeleteAllClickListener clickListener;
    public final AlertDialog dialog;

    public DeleteDialogShowListener(DeleteAllClickListener clickListener, AlertDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        TextView nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(clickListener.activity.getResources().getColor(R.color.colorPrimary));
        TextView pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(clickListener.activity.getResources().getColor(R.color.colorPrimary));
    }
}
