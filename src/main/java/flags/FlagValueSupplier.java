/*
 * The value is an untyped Object; a caller that needs a specific type must cast it.
 */
package flags;

/**
 * Gives the current value of one flag.
 */
public interface FlagValueSupplier {
    Object get();
}
