package com.quadatia.android.to_dolist;

import android.view.View;

import com.google.android.gms.ads.AdView;

public final class RecentlyDeletedAdListener extends n3.c_2 {
    public final AdView adView;

    public RecentlyDeletedAdListener(AdView adView) {
        this.adView = adView;
    }

    /**
     * The ad view stays hidden until this callback makes it visible.
     */
    @Override
    public void d() {
        adView.setVisibility(View.VISIBLE);
    }
}
