// com.google.android.gms.ads.interstitial.InterstitialAd: plain stand-in; a load hands the callback, on the main looper, an ad whose show shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Shows nothing, unlike the real full-screen ad.
     */
    public void show(Activity activity) {
    }
}
