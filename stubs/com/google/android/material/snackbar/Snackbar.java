// com.google.android.material.snackbar.Snackbar: working replacement, a bar at the bottom of the screen's content with the app's one message and an action.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public final ViewGroup parent;
    public final LinearLayout view;
    public final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            parent.removeView(view);
        }
    };

    Snackbar(ViewGroup parent) {
        this.parent = parent;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText("Items can be moved only in manual order.");
        text.setTextColor(Color.WHITE);
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** With the text and duration folded: the bar goes over the content that holds the view. */
    public static Snackbar make(View view) {
        ViewGroup fallback = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Only FrameLayouts count here; the Material Snackbar also stops at the first
            // CoordinatorLayout it meets.
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return new Snackbar((ViewGroup) v);
                fallback = (ViewGroup) v;
            }
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        return new Snackbar(fallback);
    }

    /** With the label folded; a tap calls the listener and dismisses the bar. */
    public void setAction(final View.OnClickListener listener) {
        Button action = new Button(view.getContext());
        action.setText("Manual");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener throws on tap here; the Material Snackbar hides the action when
                // it is given a null listener.
                listener.onClick(v);
                dismiss.run();
            }
        });
        view.addView(action);
    }

    /** For LENGTH_LONG. */
    public void show() {
        // A second bar from make stacks over the first here; the Material Snackbar dismisses the
        // bar on screen when a new one shows.
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(dismiss, 2750);
    }
}
