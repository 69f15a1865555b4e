// com.google.android.gms.ads.LoadAdError: plain stand-in; loads here never fail.
package com.google.android.gms.ads;

public class LoadAdError {
}
