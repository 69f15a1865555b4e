/*
 * Handles a tap on the second star: it tints stars one and two with the primary color. After 500
 * ms, TwoStarDelayedRunnable replaces the rating panel with the feedback panel. The stars and
 * panels are public fields so that runnable can read them.
 */
package com.quadatia.android.to_dolist;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoStarClickListener implements View.OnClickListener {
    public final RateUsClickListener rateUsListener;
    public final ImageView star1;
    public final ImageView star2;
    public final ConstraintLayout rateLayout;
    public final ConstraintLayout feedbackLayout;

    public TwoStarClickListener(RateUsClickListener rateUsListener, ImageView star1, ImageView star2, ConstraintLayout rateLayout, ConstraintLayout feedbackLayout) {
        this.rateUsListener = rateUsListener;
        this.star1 = star1;
        this.star2 = star2;
        this.rateLayout = rateLayout;
        this.feedbackLayout = feedbackLayout;
    }

    @Override
    public void onClick(View v) {
        int color = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star1.setColorFilter(color);
        int color2 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star2.setColorFilter(color2);
        // Handler() uses the clicking thread's looper, so the panel swap runs on the UI thread
        // after the tint has shown.
        new Handler().postDelayed(new TwoStarDelayedRunnable(this), 500);
    }
}
