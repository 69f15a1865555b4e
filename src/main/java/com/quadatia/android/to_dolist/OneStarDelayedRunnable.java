/*
 * Runs half a second after a one-star tap and swaps panels in the dialog: the rating layout
 * becomes GONE, taking no space, and the feedback layout is shown.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

public final class OneStarDelayedRunnable implements Runnable {
    public final OneStarClickListener clickListener;

    public OneStarDelayedRunnable(OneStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.rateLayout.setVisibility(View.GONE);
        clickListener.feedbackLayout.setVisibility(View.VISIBLE);
    }
}
