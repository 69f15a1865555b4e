// The Mobile Ads executors (obfuscated internal.ads.o50): plain stand-in, one background thread pool.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class o50 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = a;
}
