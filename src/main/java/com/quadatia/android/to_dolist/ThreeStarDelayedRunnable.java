/*
 * Runs half a second after a three-star tap: it hides the rating layout (GONE, so it takes no
 * space) and shows the feedback layout in the same dialog.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

public final class ThreeStarDelayedRunnable implements Runnable {
    public final ThreeStarClickListener clickListener;

    public ThreeStarDelayedRunnable(ThreeStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.rateLayout.setVisibility(View.GONE);
        clickListener.feedbackLayout.setVisibility(View.VISIBLE);
    }
}
