/*
 * Ends the consent flow for MainActivity, which owns the consentInformation checked here. Any
 * error is written as a warning under the ContentValues tag in the form code, colon, message.
 */
package app.todo.ui;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.quadatia.android.to_dolist.MainActivity;

/**
 * Logs a non-null error. Ads are then initialized whenever
 * mainActivity.consentInformation.canRequestAds() returns true, error or not.
 */
public final class ErrorLogCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity mainActivity;

    public ErrorLogCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError responseError) {
        if (responseError != null) {
            Log.w("ContentValues", String.format("%s: %s",
                    responseError.errorCode, responseError.message));
        }
        if (mainActivity.consentInformation.canRequestAds()) {
            mainActivity.initializeAds();
        }
    }
}
