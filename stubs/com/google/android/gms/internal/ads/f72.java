// Stands in for Tink PrimitiveSet.Entry (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class f72 {
    public final int h;      // key status as in the keyset proto
    public final String f;   // key type URL
    public final bh2 d;      // output prefix type
    public final int e;      // key id

    public f72(int status, String typeUrl, bh2 prefix, int keyId) {
        this.h = status;
        this.f = typeUrl;
        this.d = prefix;
        this.e = keyId;
    }
}
