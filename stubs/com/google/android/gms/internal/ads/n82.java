// Stands in for Tink AesEaxParameters.Builder (shaded in Play-services ads), with the parameters it builds; plain stand-in.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class n82 {
    private Integer keySize;
    private Integer ivSize;
    private Integer tagSize;
    public oa2 d;

    public void b(int keySizeBytes) throws GeneralSecurityException {
        if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + keySizeBytes + "; only 16-byte, 24-byte and 32-byte AES keys are supported");
        }
        keySize = keySizeBytes;
    }

    public void a(int ivSizeBytes) throws GeneralSecurityException {
        if (ivSizeBytes != 12 && ivSizeBytes != 16) {
            throw new InvalidAlgorithmParameterException("Invalid IV size in bytes " + ivSizeBytes + "; acceptable values have 12 or 16 bytes");
        }
        ivSize = ivSizeBytes;
    }

    // The tag is always 16 bytes.
    public void c() {
        tagSize = 16;
    }

    public d72 d() throws GeneralSecurityException {
        // An unset variant throws here, while the Tink builder starts with NO_PREFIX.
        if (keySize == null || ivSize == null || tagSize == null || d == null) {
            throw new GeneralSecurityException("Key size, IV size, tag size and variant must all be set");
        }
        return new a_2(keySize, ivSize, tagSize, d);
    }

    // AesEaxParameters
    public static final class a_2 extends d72 {
        public final int a;
        public final int b;
        public final int c;
        public final oa2 d;

        a_2(int keySize, int ivSize, int tagSize, oa2 variant) {
            this.a = keySize;
            this.b = ivSize;
            this.c = tagSize;
            this.d = variant;
        }
    }
}
