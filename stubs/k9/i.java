// me.toptas.fancyshowcase focus target (obfuscated k9.i): working replacement that holds the view in focus.
package k9;

import android.view.View;

public class i {
    public final View view;

    public i(View view) {
        this.view = view;
    }
}
