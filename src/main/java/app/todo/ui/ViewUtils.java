/*
 * Static wrappers around two platform calls, one for text auto-sizing and one for broadcast
 * receiver registration.
 */
package app.todo.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.gms.ads.internal.util.AdsBroadcastReceiver;

// Platform calls for receiver registration and text auto-sizing
public final class ViewUtils {
    public static void setUniformAutoSizeText(TextView textView, int minSize, int maxSize, int step) {
        // The minimum, maximum and step are read as raw pixels because of COMPLEX_UNIT_PX.
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void registerNotExportedReceiver(Context context, AdsBroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
