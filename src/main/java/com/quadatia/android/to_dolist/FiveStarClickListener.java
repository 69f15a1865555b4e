/*
 * Handles a tap on the fifth star of the rating dialog by tinting all five star images with the
 * primary color. Then, 500 ms later, FiveStarDelayedRunnable closes the dialog and opens a store
 * listing. The fields are public so that runnable can reach the dialog and, through
 * rateUsListener, the activity.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public final class FiveStarClickListener implements View.OnClickListener {
    public final RateUsClickListener rateUsListener;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final Dialog dialog;

    public FiveStarClickListener(RateUsClickListener rateUsListener, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        this.rateUsListener = rateUsListener;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int color = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star1.setColorFilter(color);
        int color2 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star2.setColorFilter(color2);
        int color3 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star3.setColorFilter(color3);
        int color4 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star4.setColorFilter(color4);
        int color5 = rateUsListener.activity.getResources().getColor(R.color.colorPrimary);
        star5.setColorFilter(color5);
        // new Handler() binds to the looper of the calling thread, which is the UI thread for a
        // click, so the runnable also runs there. The delay keeps the full row of tinted stars on
        // screen briefly before the dialog goes.
        new Handler().postDelayed(new FiveStarDelayedRunnable(this), 500);
    }
}
