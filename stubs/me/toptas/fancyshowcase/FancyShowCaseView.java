// me.toptas.fancyshowcase.FancyShowCaseView: working replacement, a show-once banner with the step's title over the screen that takes no touches.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.toptas.fancyshowcase.internal.AndroidProperties;
import me.toptas.fancyshowcase.internal.Properties;

public class FancyShowCaseView {
    public final Activity activity;
    public final Properties properties;

    public FancyShowCaseView(Activity activity, Properties properties, AndroidProperties androidProperties) {
        this.activity = activity;
        this.properties = properties;
    }

    /** Shows the title for a few seconds unless this step's id was shown before, then goes on with the queue. */
    void show(final FancyShowCaseQueue queue) {
        SharedPreferences shown = activity.getSharedPreferences("FancyShowCaseView", Activity.MODE_PRIVATE);
        if (shown.getBoolean(properties.fancyId, false)) {
            queue.show();
            return;
        }
        shown.edit().putBoolean(properties.fancyId, true).apply();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView banner = new TextView(activity);
        // The spanned title in AndroidProperties, the focused view and the focus shape are ignored
        // here; the library draws an overlay around the focused view.
        banner.setText(properties.title);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xC0000000);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(32, 32, 32, 32);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The banner goes after three seconds; the library's view stays until a touch dismisses
        // it.
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(banner);
                queue.show();
            }
        }, 3000);
    }
}
