// androidx.activity.ComponentActivity: working replacement on android.app.Activity that hands activity results to its result registry.
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class ComponentActivity extends android.app.Activity {
    /** Next local request code, used in registry keys. */
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    /** The activity result registry. */
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
