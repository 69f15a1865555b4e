// Stands in for Tink's XChaCha20Poly1305KeyFormat proto (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class hh2 {
    public static hh2 z() {
        return new hh2();
    }

    // The message has no fields set, so it serialises to no bytes.
    public byte[] a() {
        return new byte[0];
    }
}
