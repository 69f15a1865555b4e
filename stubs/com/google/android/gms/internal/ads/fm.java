// The Mobile Ads flag registry (obfuscated internal.ads.fm): plain stand-in.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class fm {
    /** "initialise on a background thread". */
    public static final rn y9 = new rn();

    public static void a(Context context) {
    }
}
