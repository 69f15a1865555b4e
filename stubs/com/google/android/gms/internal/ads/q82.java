// Stands in for Tink AesEaxProtoSerialization (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class q82 {
    public static final cc2 a_5 = new cc2("type.googleapis.com/google.crypto.tink.AesEaxKey");

    // The variant that stands for an output prefix type.
    public static oa2 a(bh2 prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK: return oa2.b;
            case CRUNCHY:
            case LEGACY: return oa2.c;
            case RAW: return oa2.d;
            default: throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
