// The Mobile Ads client logger: plain stand-in on android.util.Log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class AdsLogger {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
