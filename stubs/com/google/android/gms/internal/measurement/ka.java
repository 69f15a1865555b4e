// Stands in for a Play-services measurement phenotype flag (a() gives its flags object, U() the long value); plain stand-in.
package com.google.android.gms.internal.measurement;

public final class ka {
    public static final ka r = new ka();
    public ka a() {
        return this;
    }

    // The flag's value: always 0 here.
    public long U() {
        return 0;
    }
}
