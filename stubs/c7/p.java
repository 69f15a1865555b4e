// API-26 outline for AppWidgetManager.requestPinAppWidget (obfuscated c7.p): working replacement.
package c7;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

public class p {
    public static boolean d(AppWidgetManager manager, ComponentName provider, PendingIntent callback) {
        return manager.requestPinAppWidget(provider, null, callback);
    }
}
