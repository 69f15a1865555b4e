// androidx.appcompat.widget.PopupMenu (obfuscated m.s0_2): working replacement over android.widget.PopupMenu.
package m;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class s0_2 {
    /** The menu. */
    public final Menu a;
    /** The popup helper that shows it. */
    public final androidx.appcompat.view.menu.i c;
    /** The item click listener. */
    public a_2 d;

    public s0_2(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        a = popup.getMenu();
        c = new androidx.appcompat.view.menu.i(popup, anchor);
        popup.setOnMenuItemClickListener(item -> d != null && d.a(item));
    }

    /** OnMenuItemClickListener. */
    public interface a_2 {
        boolean a(MenuItem item);
    }
}
