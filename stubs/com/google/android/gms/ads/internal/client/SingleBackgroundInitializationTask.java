// The Mobile Ads initialisation task for the single background thread: plain stand-in, the same task as BackgroundInitializationTask.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class SingleBackgroundInitializationTask extends BackgroundInitializationTask {
    public SingleBackgroundInitializationTask(MobileAdsSettingManager manager, Context context) {
        super(manager, context);
    }
}
