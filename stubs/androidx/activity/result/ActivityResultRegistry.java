// androidx.activity.result.ActivityResultRegistry (the type of ComponentActivity.mActivityResultRegistry): working replacement; launches go through startActivityForResult.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

public class ActivityResultRegistry {
    public final ComponentActivity activity;
    public final HashMap<String, ActivityResultLauncher> launchers = new HashMap<>();

    public ActivityResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    /** A key registered again replaces the earlier launcher. */
    public ActivityResultLauncher register(String key, ComponentActivity owner, permission.ActivityResultContract contract, ActivityResultCallback callback) {
        ActivityResultLauncher old = launchers.get(key);
        // The owner is ignored here, with no lifecycle check, and codes count up from 0x10000
        // where androidx picks random ones above it.
        ActivityResultLauncher launcher = new ActivityResultLauncher(activity, old != null ? old.requestCode : 0x10000 + launchers.size(), contract, callback);
        launchers.put(key, launcher);
        return launcher;
    }

    /** Hands a result to the launcher that asked for it; false when none did. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultLauncher launcher : launchers.values()) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(data, resultCode));
                return true;
            }
        }
        return false;
    }
}
