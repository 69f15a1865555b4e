/*
 * Runs on the UI thread half a second after a five-star tap: it dismisses the rating dialog, then
 * starts a view intent for the store URL below from the settings activity.
 */
package com.quadatia.android.to_dolist;

import android.content.Intent;
import android.net.Uri;

public final class FiveStarDelayedRunnable implements Runnable {
    public final FiveStarClickListener clickListener;

    public FiveStarDelayedRunnable(FiveStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.dialog.dismiss();
        clickListener.rateUsListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.android.to_dolist")));
    }
}
