// me.toptas.fancyshowcase.internal.Properties: working replacement, the settings of one showcase step.
package me.toptas.fancyshowcase.internal;

import me.toptas.fancyshowcase.FocusShape;

public class Properties {
    public CharSequence title;
    /** The showOnce id. */
    public String fancyId;
    public FocusShape focusShape;
    public FocusedView focusedView;

    /** The Kotlin defaults constructor; every field starts unset. */
    public Properties(int defaultsMask) {
    }
}
