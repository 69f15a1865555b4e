// Stands in for a Tink parameters Variant (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class oa2 {
    public static final oa2 b = new oa2("TINK");
    public static final oa2 c = new oa2("CRUNCHY");
    public static final oa2 d = new oa2("NO_PREFIX");
    public final String a;

    public oa2(String name) {
        this.a = name;
    }

    @Override
    public String toString() {
        return a;
    }
}
