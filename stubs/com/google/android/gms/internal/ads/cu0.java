// com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (obfuscated internal.ads.cu0): plain stand-in.
package com.google.android.gms.internal.ads;

public abstract class cu0 {
    /** onAdLoaded. */
    public abstract void m(Object ad);

    /** onAdFailedToLoad. */
    public abstract void l(n3.i error);
}
