// A Mobile Ads flag (with the flags "initialise on a background thread" and "initialise on a single background thread"): plain stand-in; every flag is off.
package com.google.android.gms.ads.internal.config;

public class Flag {
    public static final Flag INIT_ON_BG_THREAD = new Flag();
    public static final Flag INIT_ON_SINGLE_BG_THREAD = new Flag();

    public Object get() {
        return Boolean.FALSE;
    }
}
