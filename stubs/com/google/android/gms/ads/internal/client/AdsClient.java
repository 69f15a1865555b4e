// The Mobile Ads client singleton: plain stand-in whose flag reader gives each flag's value.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.internal.config.Flag;

public class AdsClient {
    public static final AdsClient INSTANCE = new AdsClient();
    public final FlagReader flagReader = new FlagReader();

    public static class FlagReader {
        public Object get(Flag flag) {
            return flag.get();
        }
    }
}
