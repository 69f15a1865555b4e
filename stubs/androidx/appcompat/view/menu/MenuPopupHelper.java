// androidx.appcompat.view.menu.MenuPopupHelper: working replacement that shows the framework PopupMenu of an appcompat PopupMenu.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class MenuPopupHelper {
    public final PopupMenu popup;
    public final View mAnchorView;
    public boolean showing;

    public MenuPopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.mAnchorView = anchor;
        popup.setOnDismissListener(menu -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the popup at its anchor. */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        // Offsets and the title flag are ignored, where appcompat places the popup by them.
        popup.show();
        showing = true;
    }
}
