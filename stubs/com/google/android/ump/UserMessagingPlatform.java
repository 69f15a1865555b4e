// UMP com.google.android.ump.UserMessagingPlatform: plain stand-in; no consent form is required, so the dismissed listener hears at once with no error.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
