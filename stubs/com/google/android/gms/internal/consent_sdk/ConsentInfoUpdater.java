// The UMP consent-info updater: plain stand-in; its executor runs on the main looper.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public class ConsentInfoUpdater {
    public final Executor executor = new com.google.android.gms.internal.ads.l23();
}
