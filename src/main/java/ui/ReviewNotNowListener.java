/*
 * Button handler used by two dialogs; whatever button index arrives, a click only dismisses the
 * dialog and saves nothing.
 */
package ui;

import android.content.DialogInterface;

import com.quadatia.android.to_dolist.MainActivity;

/**
 * "Not Now" of the review dialog and "Not now" of the reminder-settings dialog: only closes it.
 * is_review_done or IS_REMINDER_SET stays unset, so the dialog comes back on a later round of the
 * launch counter.
 */
public final class ReviewNotNowListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ReviewNotNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
