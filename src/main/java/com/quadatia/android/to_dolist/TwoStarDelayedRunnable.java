/*
 * Runs half a second after a two-star tap: it hides the rating layout (GONE, so it takes no space)
 * and shows the feedback layout in its place.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

public final class TwoStarDelayedRunnable implements Runnable {
    public final TwoStarClickListener clickListener;

    public TwoStarDelayedRunnable(TwoStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.rateLayout.setVisibility(View.GONE);
        clickListener.feedbackLayout.setVisibility(View.VISIBLE);
    }
}
