// Stands in for a Tink proto serializer handle (shaded in Play-services ads), named by its key type URL; plain stand-in.
package com.google.android.gms.internal.ads;

public final class cc2 {
    public final String a;

    public cc2(String typeUrl) {
        this.a = typeUrl;
    }
}
