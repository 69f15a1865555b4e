/*
 * Static helper around Throwable.addSuppressed; the identity check matters because suppressing a
 * throwable onto itself makes addSuppressed throw IllegalArgumentException.
 */
package exceptions;

/**
 * Helpers for throwables.
 */
public final class Exceptions {
    private Exceptions() {
    }

    // Attaches suppressed to target, unless both are the same throwable.
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
