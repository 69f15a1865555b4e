// Stands in for Tink's KeyTemplate proto (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class ig2 {
    final String a;
    final byte[] b;
    final bh2 c;

    ig2(String typeUrl, byte[] value, bh2 prefix) {
        this.a = typeUrl;
        this.b = value;
        this.c = prefix;
    }

    public static hg2 x() {
        return new hg2();
    }

    public bh2 B() {
        return c;
    }

    public byte[] C() {
        return b;
    }

    public String D() {
        return a;
    }
}
