// The Mobile Ads settings manager: plain stand-in; initialising only records that it is done.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.mediation.AdapterCreator;

public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();
    /** Lock, initialising, initialised, lock, the settings proxy. */
    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final Object settingManagerLock = new Object();
    public Proxy proxy;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** Creates the settings proxy. */
    public void createProxy(Context context) throws RemoteException {
        proxy = new Proxy();
    }

    /** Initialises on the calling thread. */
    public void initialize(Context context) {
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
        }
    }

    public static class Proxy {
        public void setInitializationListener(InitializationListener listener) {
        }

        public void setAdapterCreator(AdapterCreator creator) {
        }
    }
}
