// The UMP consent-info request task: plain stand-in; the request succeeds at once and calls the success listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInfoUpdateTask implements Runnable {
    private final d7.c_2 success;

    public ConsentInfoUpdateTask(ConsentInfoUpdater updater, Activity activity, ConsentRequestParameters parameters, d7.c_2 success, d8.b_2 failure, int kind) {
        this.success = success;
    }

    @Override
    public void run() {
        success.a();
    }
}
