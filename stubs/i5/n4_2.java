// Stands in for the Play-services measurement screen service (the current screen); plain stand-in.
package i5;

public final class n4_2 {
    // The current screen, or null when none is known.
    public i4_2 s;
}
