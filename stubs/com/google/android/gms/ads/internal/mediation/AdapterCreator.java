// The Mobile Ads mediation adapter creator: plain stand-in.
package com.google.android.gms.ads.internal.mediation;

public class AdapterCreator {
}
