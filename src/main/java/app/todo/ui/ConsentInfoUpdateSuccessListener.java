/*
 * Keeps the main activity so that, once the consent information update succeeds, the User
 * Messaging Platform can be asked to load the consent form and show it when one is required.
 */
package app.todo.ui;

import com.google.android.ump.UserMessagingPlatform;
import com.quadatia.android.to_dolist.MainActivity;

// Shows the consent form if one is required; ErrorLogCallback hears when it is dismissed
public final class ConsentInfoUpdateSuccessListener {
    private final MainActivity activity;

    public ConsentInfoUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ErrorLogCallback(activity));
    }
}
