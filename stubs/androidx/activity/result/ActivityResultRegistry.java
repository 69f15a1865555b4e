// androidx.activity.result.ActivityResultRegistry (the type of ComponentActivity.x): working replacement; launches go through startActivityForResult.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

public class ActivityResultRegistry {
    public final ComponentActivity activity;
    public final HashMap<String, d_2> launchers = new HashMap<>();

    public ActivityResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    /** register(key, owner, contract, callback); a key registered again replaces the earlier launcher. */
    public d_2 c(String key, ComponentActivity owner, permission.a_2 contract, b_2 callback) {
        d_2 old = launchers.get(key);
        d_2 launcher = new d_2(activity, old != null ? old.requestCode : 0x10000 + launchers.size(), contract, callback);
        launchers.put(key, launcher);
        return launcher;
    }

    /** Hands a result to the launcher that asked for it; false when none did. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        for (d_2 launcher : launchers.values()) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.a(launcher.contract.c(data, resultCode));
                return true;
            }
        }
        return false;
    }
}
