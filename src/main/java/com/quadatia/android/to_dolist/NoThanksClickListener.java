/*
 * Closes the rating dialog when the no-thanks text is tapped, opening nothing and leaving the
 * stars untouched.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.view.View;

public final class NoThanksClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public NoThanksClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
