// me.toptas.fancyshowcase.internal.FocusedView: working replacement that holds the view in focus.
package me.toptas.fancyshowcase.internal;

import android.view.View;

public class FocusedView {
    public final View view;

    public FocusedView(View view) {
        this.view = view;
    }
}
