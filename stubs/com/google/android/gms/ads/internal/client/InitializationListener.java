// The Mobile Ads initialisation listener: plain stand-in.
package com.google.android.gms.ads.internal.client;

public class InitializationListener {
    public InitializationListener(MobileAdsSettingManager manager) {
    }
}
