/*
 * Has only a public no-argument constructor, so instances differ only by identity.
 */
package factory;

/**
 * The object a {@link Factory} makes; it carries no state.
 */
public class FactoryProduct {
    public FactoryProduct() {
    }
}
