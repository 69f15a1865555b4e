/*
 * Handles a tap on the feedback text in the rating dialog. It first closes that dialog, then opens
 * the feedback form URL with a view intent. The intent is started from the SettingsActivity held
 * by the shared RateUsClickListener.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class FeedbackTextClickListener implements View.OnClickListener {
    public final RateUsClickListener rateUsListener;
    public final Dialog dialog;

    public FeedbackTextClickListener(RateUsClickListener rateUsListener, Dialog dialog) {
        this.rateUsListener = rateUsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String google_form = "https://feedback.example/form";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(google_form));
        rateUsListener.activity.startActivity(intent);
    }
}
