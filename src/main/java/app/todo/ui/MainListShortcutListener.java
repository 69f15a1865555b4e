/*
 * On click, asks the launcher to pin the shortcut with id add_list_shortcut. The result intent
 * from ShortcutManager becomes a broadcast PendingIntent whose sender fires when the pin succeeds.
 * Nothing happens where pinning is unsupported.
 */
package app.todo.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.quadatia.android.to_dolist.MainActivity;

// Asks the launcher to pin the "add list" shortcut
public final class MainListShortcutListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainListShortcutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        if (shortcutManager.isRequestPinShortcutSupported()) {
            // No label or intent is set, so the request depends on a shortcut with this id already
            // being defined for the app.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity, "add_list_shortcut").build();
            Intent pinnedIntent = shortcutManager.createShortcutResultIntent(shortcutInfo);
            PendingIntent successCallback = PendingIntent.getBroadcast(activity, 0, pinnedIntent, PendingIntent.FLAG_IMMUTABLE);
            shortcutManager.requestPinShortcut(shortcutInfo, successCallback.getIntentSender());
        }
    }
}
