/*
 * Ad listener that makes the recently-deleted screen's banner visible once an ad has loaded; other
 * ad events keep the AdListener defaults.
 */
package com.quadatia.android.to_dolist;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class RecentlyDeletedAdListener extends AdListener {
    public final AdView adView;

    public RecentlyDeletedAdListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
