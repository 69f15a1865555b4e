// Stands in for Tink MonitoringKeysetInfo.Entry (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class le2 {
    public final t62 a;
    public final int b;
    public final String c;
    public final String d;

    public le2(t62 status, int keyId, String keyType, String prefix) {
        this.a = status;
        this.b = keyId;
        this.c = keyType;
        this.d = prefix;
    }
}
