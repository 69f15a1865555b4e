// Stands in for Tink KeyStatus (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class t62 {
    public static final t62 b = new t62("ENABLED");
    public static final t62 c = new t62("DISABLED");
    public static final t62 d = new t62("DESTROYED");
    private final String name;

    private t62(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
