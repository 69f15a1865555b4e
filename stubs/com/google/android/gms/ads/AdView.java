// com.google.android.gms.ads.AdView: plain stand-in, a blank banner whose load completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private n3.c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: the listener set by then hears onAdLoaded. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.d();
            }
        });
    }

    public void setAdListener(n3.c_2 listener) {
        this.listener = listener;
    }
}
