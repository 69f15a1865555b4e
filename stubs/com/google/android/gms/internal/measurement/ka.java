// Stands in for a Play-services measurement phenotype flag (a() gives its flags object, U() the long value); plain stand-in.
package com.google.android.gms.internal.measurement;

public final class ka {
    public static final ka r = new ka();
    // The flag's value; 0 until set.
    public long b;

    public ka a() {
        return this;
    }

    public long U() {
        return b;
    }
}
