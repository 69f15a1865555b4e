// UMP consent-info request task (obfuscated internal.ads.e11): plain stand-in; the request succeeds at once and calls the success listener.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class e11 implements Runnable {
    private final d7.c_2 success;

    public e11(e5.i1_2 updater, Activity activity, d6.d_2 parameters, d7.c_2 success, d8.b_2 failure, int kind) {
        this.success = success;
    }

    @Override
    public void run() {
        success.a();
    }
}
