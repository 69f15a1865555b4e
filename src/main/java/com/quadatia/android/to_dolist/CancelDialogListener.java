/*
 * Dialog button listener that only cancels the dialog it belongs to; the delete-all dialog uses it
 * for its Cancel button.
 */
package com.quadatia.android.to_dolist;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
