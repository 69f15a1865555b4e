// A Mobile Ads flag (obfuscated internal.ads.rn, with the flags a and b): plain stand-in; every flag is off.
package com.google.android.gms.internal.ads;

public class rn {
    public static final rn a = new rn();
    public static final rn b = new rn();

    public Object d() {
        return Boolean.FALSE;
    }
}
