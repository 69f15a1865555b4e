// Stands in for Tink's AesEaxKeyFormat proto (params = 1 {iv_size = 1}, key_size = 2; shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class jf2 {
    private final int keySize;
    private final jf2 params;

    private jf2(int keySize, jf2 params) {
        this.keySize = keySize;
        this.params = params;
    }

    public static jf2 A(byte[] bytes, aj2 registry) throws zj2 {
        Map<Integer, Object> f = fields(bytes);
        Object p = f.get(1);
        if (p != null && !(p instanceof byte[])) throw new zj2("Protocol message had a field of the wrong wire type.");
        return new jf2(number(f.get(2)), new jf2(number(p == null ? null : fields((byte[]) p).get(1)), null));
    }

    public int x() {
        return keySize;
    }

    public jf2 B() {
        return params;
    }

    private static int number(Object v) throws zj2 {
        if (v != null && !(v instanceof Integer)) throw new zj2("Protocol message had a field of the wrong wire type.");
        return v == null ? 0 : (Integer) v;
    }

    // Field number to value: a varint as Integer, a length-delimited field as byte[].
    private static Map<Integer, Object> fields(byte[] b) throws zj2 {
        Map<Integer, Object> m = new HashMap<>();
        int[] at = {0};
        while (at[0] < b.length) {
            int tag = varint(b, at);
            if ((tag & 7) == 0) {
                m.put(tag >>> 3, varint(b, at));
            } else if ((tag & 7) == 2) {
                int n = varint(b, at);
                if (n < 0 || at[0] + n > b.length) throw truncated();
                m.put(tag >>> 3, Arrays.copyOfRange(b, at[0], at[0] + n));
                at[0] += n;
            } else {
                // Wire types 1, 3, 4 and 5 throw here, while protobuf accepts them and skips
                // unknown fields of those types.
                throw new zj2("Protocol message tag had invalid wire type.");
            }
        }
        return m;
    }

    private static int varint(byte[] b, int[] at) throws zj2 {
        int v = 0;
        // At most five bytes are read here, while protobuf reads int32 varints of up to ten bytes,
        // as negative values need.
        for (int shift = 0; shift < 35; shift += 7) {
            if (at[0] >= b.length) throw truncated();
            int x = b[at[0]++];
            v |= (x & 0x7F) << shift;
            if (x >= 0) return v;
        }
        throw new zj2("CodedInputStream encountered a malformed varint.");
    }

    private static zj2 truncated() {
        return new zj2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
