// com.google.android.gms.ads.AdListener: plain stand-in.
package com.google.android.gms.ads;

/**
 * Lacks other callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
