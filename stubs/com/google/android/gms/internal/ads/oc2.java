// Stands in for Tink ProtoParametersSerialization (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class oc2 {
    public final ig2 b;

    public oc2(ig2 template) {
        this.b = template;
    }

    public static oc2 a(ig2 template) {
        return new oc2(template);
    }
}
