// The Mobile Ads flag registry: plain stand-in.
package com.google.android.gms.ads.internal.config;

import android.content.Context;

public class Flags {
    /** "initialise on a background thread". */
    public static final Flag BACKGROUND_INIT_ENABLED = new Flag();

    public static void initialize(Context context) {
    }
}
