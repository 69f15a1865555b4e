// The Play-services main-thread executor (obfuscated internal.ads.l23, used as TaskExecutors.MAIN_THREAD): working replacement on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l23 implements Executor {
    @Override
    public void execute(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
