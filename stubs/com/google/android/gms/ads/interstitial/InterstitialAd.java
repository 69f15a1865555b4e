// com.google.android.gms.ads.interstitial.InterstitialAd (also obfuscated y3.a_2): plain stand-in; a load hands the callback, on the main looper, an ad whose show shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.cu0;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, cu0 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.m(new InterstitialAd()));
    }

    public void show(Activity activity) {
    }
}
