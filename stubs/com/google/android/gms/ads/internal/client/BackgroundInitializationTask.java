// The Mobile Ads initialisation task for the background thread pool: plain stand-in that initialises the manager.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class BackgroundInitializationTask implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;

    public BackgroundInitializationTask(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
