// API-29 outline for PopupMenu.setForceShowIcon(true) (obfuscated androidx.lifecycle.p): working replacement.
package androidx.lifecycle;

import android.widget.PopupMenu;

public class p {
    public static void e(PopupMenu menu) {
        menu.setForceShowIcon(true);
    }
}
