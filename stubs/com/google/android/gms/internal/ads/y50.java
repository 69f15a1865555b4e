// The Mobile Ads client logger (obfuscated internal.ads.y50): plain stand-in on android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class y50 {
    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void b(String message) {
        Log.i("Ads", message);
    }
}
