// Stands in for Tink XChaCha20Poly1305Parameters (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class pa2 extends d72 {
    public final oa2 a;

    public pa2(oa2 variant) {
        this.a = variant;
    }
}
