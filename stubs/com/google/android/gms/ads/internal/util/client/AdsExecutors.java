// The Mobile Ads executors: plain stand-in, one background thread pool for both.
package com.google.android.gms.ads.internal.util.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdsExecutors {
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();
    public static final Executor SINGLE_BACKGROUND = BACKGROUND;
}
