// me.toptas.fancyshowcase.FancyShowCaseView (obfuscated i9.j_2): working replacement, a show-once banner with the step's title over the screen that takes no touches.
package i9;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import k9.m_2;

public class j_2 {
    public final Activity activity;
    public final m_2 properties;

    public j_2(Activity activity, m_2 properties, k9.a_2 androidProperties) {
        this.activity = activity;
        this.properties = properties;
    }

    /** Shows the title for a few seconds unless this step's id was shown before, then goes on with the queue. */
    void show(final a_2 queue) {
        SharedPreferences shown = activity.getSharedPreferences("FancyShowCaseView", Activity.MODE_PRIVATE);
        if (shown.getBoolean(properties.b, false)) {
            queue.b();
            return;
        }
        shown.edit().putBoolean(properties.b, true).apply();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView banner = new TextView(activity);
        banner.setText(properties.a);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xC0000000);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(32, 32, 32, 32);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(banner);
                queue.b();
            }
        }, 3000);
    }
}
