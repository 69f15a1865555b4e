package com.quadatia.android.to_dolist;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view when onAdLoaded() is called. This class never hides it again.
 */
public final class AdLoadedListener extends AdListener {
    public final AdView adView;

    public AdLoadedListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
