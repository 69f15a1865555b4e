// me.toptas.fancyshowcase.FocusShape: working replacement.
package me.toptas.fancyshowcase;

public enum FocusShape {
    /**
     * The library also has CIRCLE.
     */
    ROUNDED_RECTANGLE
}
