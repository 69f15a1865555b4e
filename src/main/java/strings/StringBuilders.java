/*
 * Static helper that appends to the caller's builder in place, so the builder keeps the added
 * text. With "n=", 5 and "px" it returns "n=5px".
 */
package strings;

/**
 * Helpers for StringBuilder.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    // Appends the number, then the suffix, and returns the whole text.
    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
