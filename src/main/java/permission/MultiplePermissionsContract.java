/*
 * Implements a contract for requesting several permissions at once. createIntent wraps the names
 * in a REQUEST_PERMISSIONS intent. getSynchronousResult lets the caller skip launching when
 * nothing needs asking. parseResult turns the returned name and grant arrays into a map from each
 * name to whether it was granted. Inputs arrive as Object and are cast to String[].
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(Object obj) {
        String[] input = (String[]) obj;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    // Returns a result right away only when every permission is already granted.
    @Override
    public final SynchronousResult getSynchronousResult(ComponentActivity context, Object obj) {
        String[] input = (String[]) obj;
        SynchronousResult result;
        // An empty request returns an empty map at once, so nothing is launched.
        if (input.length == 0) {
            result = new SynchronousResult(Collections.emptyMap());
        } else {
            ArrayMap grantResults = new ArrayMap();
            int length = input.length;
            boolean allGranted = true;
            for (int i = 0; i < length; i++) {
                String permission = input[i];
                boolean granted = false;
                // 0 is PackageManager.PERMISSION_GRANTED, and a repeated name keeps a single map
                // entry.
                if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                    granted = true;
                }
                grantResults.put(permission, Boolean.valueOf(granted));
                if (!granted) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                result = new SynchronousResult(grantResults);
            } else {
                // A null result means at least one permission is missing, so the caller has to
                // launch the request, and the map built so far is discarded.
                result = null;
            }
        }
        return result;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Any code but RESULT_OK, a null intent or a missing extra gives an empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                HashMap hashMap = new HashMap();
                int length = stringArrayExtra.length;
                // The grant array must be at least as long as the names array.
                for (int i2 = 0; i2 < length; i2++) {
                    // Each name maps to true only when its grant code equals PERMISSION_GRANTED,
                    // so a denied code such as -1 gives false.
                    hashMap.put(stringArrayExtra[i2], Boolean.valueOf(intArrayExtra[i2] == PackageManager.PERMISSION_GRANTED));
                }
                return hashMap;
            }
        }
        return Collections.emptyMap();
    }
}
