/*
 * Builds a fresh rating dialog on each tap of the rate row, so star tints never carry over between
 * openings. Each star gets its own listener holding every star up to itself. One to three stars
 * switch to the feedback panel; four and five close the dialog and open a store page. Children
 * receive this listener to reach the settings activity.
 */
package com.quadatia.android.to_dolist;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RateUsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public RateUsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //create the dialog
        Dialog dialog = new Dialog(activity);
        // findViewById on a Dialog searches its content view, so every lookup below must come
        // after this call or it returns null.
        dialog.setContentView(R.layout.rate_dialog);

        ConstraintLayout feedbackLayout = dialog.findViewById(R.id.feedback_layout);
        ConstraintLayout rateLayout = dialog.findViewById(R.id.rate_layout);

        ImageView star1 = dialog.findViewById(R.id.star1);
        ImageView star2 = dialog.findViewById(R.id.star2);
        ImageView star3 = dialog.findViewById(R.id.star3);
        ImageView star4 = dialog.findViewById(R.id.star4);
        ImageView star5 = dialog.findViewById(R.id.star5);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        star1.setOnClickListener(new OneStarClickListener(this, star1, rateLayout, feedbackLayout));
        star2.setOnClickListener(new TwoStarClickListener(this, star1, star2, rateLayout, feedbackLayout));
        star3.setOnClickListener(new ThreeStarClickListener(this, star1, star2, star3, rateLayout, feedbackLayout));
        star4.setOnClickListener(new FourStarClickListener(this, star1, star2, star3, star4, dialog));
        star5.setOnClickListener(new FiveStarClickListener(this, star1, star2, star3, star4, star5, dialog));

        //click on feedback text
        dialog.findViewById(R.id.feedback_text).setOnClickListener(new FeedbackTextClickListener(this, dialog));
        dialog.findViewById(R.id.no_thanks_text).setOnClickListener(new NoThanksClickListener(dialog));

        dialog.show();
        // Applied after show(), stretching the dialog to the screen's width while its height
        // follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow();
    }
}
