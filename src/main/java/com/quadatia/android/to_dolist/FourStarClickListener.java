/*
 * Handles a tap on the fourth star: it tints stars one to four with the primary color and leaves
 * the fifth as it was. After 500 ms, FourStarDelayedRunnable closes the dialog and opens a store
 * page. Like the other star listeners, it keeps the dialog and the shared RateUsClickListener in
 * public fields for its runnable.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public final class FourStarClickListener implements View.OnClickListener {
    public final RateUsClickListener rateUsListener;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final Dialog dialog;

    public FourStarClickListener(RateUsClickListener rateUsListener, ImageView star1, ImageView star2, ImageView star3, ImageView star4, Dialog dialog) {
        this.rateUsListener = rateUsListener;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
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
        // The Handler is bound to the clicking thread's looper, so the dismissal and launch happen
        // on the UI thread once the tint has been visible for half a second.
        new Handler().postDelayed(new FourStarDelayedRunnable(this), 500);
    }
}
