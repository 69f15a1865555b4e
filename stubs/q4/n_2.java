// com.google.android.gms.common.internal.Preconditions (obfuscated q4.n_2): plain stand-in.
package q4;

public class n_2 {
    /** checkNotNull. */
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty. */
    public static String e(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
