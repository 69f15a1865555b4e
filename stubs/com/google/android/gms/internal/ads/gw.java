// The Mobile Ads mediation adapter creator (obfuscated internal.ads.gw): plain stand-in.
package com.google.android.gms.internal.ads;

public class gw {
}
