// Stands in for androidx.core DebugUtils (merged into Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class r0_2 {
    // Appends the simple class name, "{" and the identity hash in hex.
    public static void j(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String name = obj.getClass().getSimpleName();
        if (name.isEmpty()) {
            name = obj.getClass().getName();
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        sb.append(name).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
