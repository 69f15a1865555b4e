// androidx.appcompat.view.menu.MenuPopupHelper (obfuscated i): working replacement that shows the framework PopupMenu of an m.s0_2.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class i {
    public final PopupMenu popup;
    /** The anchor view. */
    public final View f;
    public boolean showing;

    public i(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.f = anchor;
        popup.setOnDismissListener(menu -> showing = false);
    }

    /** isShowing. */
    public boolean b() {
        return showing;
    }

    /** showPopup(x, y, useOffsets, showTitle): shows the popup at its anchor. */
    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        popup.show();
        showing = true;
    }
}
