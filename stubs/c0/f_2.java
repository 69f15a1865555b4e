// API-26 outline for ShortcutManager.requestPinShortcut (obfuscated c0.f_2): working replacement.
package c0;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public class f_2 {
    public static boolean d(ShortcutManager manager, ShortcutInfo shortcut, IntentSender callback) {
        return manager.requestPinShortcut(shortcut, callback);
    }
}
