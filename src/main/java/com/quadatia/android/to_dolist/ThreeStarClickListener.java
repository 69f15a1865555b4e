/*
 * Handles a tap on the third star: it tints stars one to three with the primary color. After 500
 * ms, ThreeStarDelayedRunnable swaps the rating panel for the feedback panel. So, as with one and
 * two stars, this rating leads to feedback instead of the store.
 */
package com.quadatia.android.to_dolist;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeStarClickListener implements View.OnClickListener {
    public final RateUsClickListener rateUsListener;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ConstraintLayout rateLayout;
    public final ConstraintLayout feedbackLayout;

    public ThreeStarClickListener(RateUsClickListener rateUsListener, ImageView star1, ImageView star2, ImageView star3, ConstraintLayout rateLayout, ConstraintLayout feedbackLayout) {
        this.rateUsListener = rateUsListener;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.rateLayout = rateLayout;
        this.feedbackLayout = feedbackLayout;
    }

    @Override
    public void onClick(View v) {
        int color = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star1.setColorFilter(color);
        int color2 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star2.setColorFilter(color2);
        int color3 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star3.setColorFilter(color3);
        // The delay lets the tint show before the panels swap. The Handler posts to the clicking
        // thread's looper, so the swap runs on the UI thread.
        new Handler().postDelayed(new ThreeStarDelayedRunnable(this), 500);
    }
}
