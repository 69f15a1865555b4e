// Stands in for androidx.core.util.DebugUtils (buildShortClassTag); working replacement.
package androidx.core.util;

public final class DebugUtils {
    // Appends the simple class name, "{" and the identity hash in hex.
    public static void buildShortClassTag(Object obj, StringBuilder sb) {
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
