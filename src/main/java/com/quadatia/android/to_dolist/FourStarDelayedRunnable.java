/*
 * Runs half a second after a four-star tap: it dismisses the rating dialog, then starts a view
 * intent for the store listing URL below through the settings activity.
 */
package com.quadatia.android.to_dolist;

import android.content.Intent;
import android.net.Uri;

public final class FourStarDelayedRunnable implements Runnable {
    public final FourStarClickListener clickListener;

    public FourStarDelayedRunnable(FourStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.dialog.dismiss();
        clickListener.rateUsListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.android.notes")));
    }
}
