// androidx.appcompat.widget.PopupMenu: working replacement over android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Wraps android.widget.PopupMenu, where the library's builds its own MenuBuilder.
 */
public class PopupMenu {
    public final Menu mMenu;
    /** The popup helper that shows it. */
    public final MenuPopupHelper mPopup;
    public OnMenuItemClickListener mMenuItemClickListener;

    public PopupMenu(Context context, View anchor) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, anchor);
        mMenu = popup.getMenu();
        mPopup = new MenuPopupHelper(popup, anchor);
        popup.setOnMenuItemClickListener(item -> mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item));
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
