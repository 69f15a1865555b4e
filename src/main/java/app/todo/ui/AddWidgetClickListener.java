/*
 * On click, asks the launcher to pin this app's widget provider. A broadcast PendingIntent aimed
 * at that same provider class is passed as the success callback. When pinning is unsupported, the
 * click does nothing.
 */
package app.todo.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.quadatia.android.to_dolist.AppWidgetProvider;
import com.quadatia.android.to_dolist.MainActivity;

// Asks the launcher to pin the app widget where that is supported
public final class AddWidgetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddWidgetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
        ComponentName componentName = new ComponentName(activity, AppWidgetProvider.class);
        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent receiverIntent = new Intent(activity, AppWidgetProvider.class);
            PendingIntent intent = PendingIntent.getBroadcast(activity, 0, receiverIntent, PendingIntent.FLAG_IMMUTABLE);
            // The null argument sends no extra options with the request, and the provider receives
            // the broadcast once the widget is placed.
            appWidgetManager.requestPinAppWidget(componentName, null, intent);
        }
    }
}
