// me.toptas.fancyshowcase.internal.AndroidProperties: working replacement; nothing here reads its one field.
package me.toptas.fancyshowcase.internal;

import android.text.Spanned;

public class AndroidProperties {
    public Spanned spannedTitle;

    /** The Kotlin defaults constructor. */
    public AndroidProperties(int defaultsMask) {
    }
}
