// Stands in for Tink XChaCha20Poly1305ProtoSerialization (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class qa2 {
    public static final cc2 a_5 = new cc2("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
}
