// me.toptas.fancyshowcase.FocusShape (obfuscated i9.k_2): working replacement.
package i9;

public enum k_2 {
    ROUNDED_RECTANGLE
}
