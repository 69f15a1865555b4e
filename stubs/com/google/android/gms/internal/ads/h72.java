// Stands in for Tink PrimitiveSet (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public final class h72 {
    public final Map<String, String> d;     // annotations
    public final Map<Object, List<f72>> a;  // entries by prefix
    public final f72 c;                     // primary entry, or null

    public h72(Map<String, String> annotations, Map<Object, List<f72>> entries, f72 primary) {
        this.d = annotations;
        this.a = entries;
        this.c = primary;
    }
}
