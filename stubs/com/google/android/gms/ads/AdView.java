// com.google.android.gms.ads.AdView: plain stand-in, a blank banner whose load completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener set by then hears onAdLoaded. */
    public void loadAd(AdRequest request) {
        // Loads always succeed here, unlike the real AdView, whose loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
