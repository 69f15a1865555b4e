// Stands in for Tink MonitoringKeysetInfo.Builder (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ke2 {
    public ArrayList<le2> q = new ArrayList<>();  // null once built
    public Map<String, String> r;
    public Integer s;

    // The primary key id, when set, must be one of the entries' ids.
    public me2 a() throws GeneralSecurityException {
        if (q == null) throw new IllegalStateException("cannot call build() twice");
        if (s != null) {
            boolean found = false;
            for (le2 e : q) found |= e.b == s;
            if (!found) throw new GeneralSecurityException("primary key ID is not present in entries");
        }
        me2 info = new me2(r, Collections.unmodifiableList(q), s);
        q = null;
        return info;
    }
}
