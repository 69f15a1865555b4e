/*
 * Handles a tap on the first star: it tints only that star with the primary color. Then, 500 ms
 * later, OneStarDelayedRunnable hides the rating panel and shows the feedback panel, so this
 * rating leads to feedback rather than the store. The layouts are kept as public fields for that
 * runnable.
 */
package com.quadatia.android.to_dolist;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OneStarClickListener implements View.OnClickListener {
    public final RateUsClickListener rateUsListener;
    public final ImageView star;
    public final ConstraintLayout rateLayout;
    public final ConstraintLayout feedbackLayout;

    public OneStarClickListener(RateUsClickListener rateUsListener, ImageView star, ConstraintLayout rateLayout, ConstraintLayout feedbackLayout) {
        this.rateUsListener = rateUsListener;
        this.star = star;
        this.rateLayout = rateLayout;
        this.feedbackLayout = feedbackLayout;
    }

    @Override
    public void onClick(View v) {
        int color = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star.setColorFilter(color);
        new Handler().postDelayed(new OneStarDelayedRunnable(this), 500);
    }
}
