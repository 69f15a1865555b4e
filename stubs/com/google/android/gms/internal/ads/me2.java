// Stands in for Tink MonitoringKeysetInfo (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public final class me2 {
    public final Map<String, String> a;  // annotations
    public final List<le2> b;            // entries
    public final Integer c;              // primary key id, or null

    me2(Map<String, String> annotations, List<le2> entries, Integer primaryKeyId) {
        this.a = annotations;
        this.b = entries;
        this.c = primaryKeyId;
    }
}
