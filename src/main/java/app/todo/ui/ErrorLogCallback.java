package app.todo.ui;

import android.util.Log;

import com.quadatia.android.to_dolist.MainActivity;

/**
 * Logs a non-null error. Ads are then initialized whenever mainActivity.adsManager.a() returns
 * true, error or not.
 */
public final class ErrorLogCallback implements d6.a_2 {
    public final MainActivity mainActivity;

    public ErrorLogCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void a(d6.e responseError) {
        if (responseError != null) {
            Log.w("ContentValues", String.format("%s: %s",
                    responseError.a, responseError.b));
        }
        if (mainActivity.adsManager.a()) {
            mainActivity.initializeAds();
        }
    }
}
