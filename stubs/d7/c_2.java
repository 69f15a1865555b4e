// The app's OnConsentInfoUpdateSuccessListener lambda (obfuscated d7.c_2): plain stand-in; no consent form is required, so the dismissed listener hears at once with no error.
package d7;

import app.todo.ui.ErrorLogCallback;
import com.quadatia.android.to_dolist.MainActivity;

public final class c_2 {
    private final MainActivity activity;

    public c_2(MainActivity activity) {
        this.activity = activity;
    }

    /** onConsentInfoUpdateSuccess: loadAndShowConsentFormIfRequired(activity, new ErrorLogCallback(activity)). */
    public void a() {
        new ErrorLogCallback(activity).onConsentFormDismissed(null);
    }
}
