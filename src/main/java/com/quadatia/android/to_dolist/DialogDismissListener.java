/*
 * Closes the dialog on any button click, whichever button it was; SettingsActivity uses it for the
 * reminder help dialog.
 */
package com.quadatia.android.to_dolist;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
