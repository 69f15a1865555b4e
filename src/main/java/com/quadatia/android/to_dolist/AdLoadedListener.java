package com.quadatia.android.to_dolist;

import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view when d() is called. This class never hides it again.
 */
public final class AdLoadedListener extends n3.c_2 {
    public final AdView adView;

    public AdLoadedListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void d() {
        adView.setVisibility(View.VISIBLE);
    }
}
