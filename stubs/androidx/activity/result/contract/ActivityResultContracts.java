// androidx.activity.result.contract.ActivityResultContracts: working replacement of its StartActivityForResult.
package androidx.activity.result.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * createIntent takes no Context, unlike the library's createIntent(Context, Intent).
 */
public final class ActivityResultContracts {
    public static class StartActivityForResult extends permission.ActivityResultContract<Intent, ActivityResult> {
        @Override
        public Intent createIntent(Object input) {
            return (Intent) input;
        }

        @Override
        public Object parseResult(Intent intent, int resultCode) {
            return new ActivityResult(resultCode, intent);
        }
    }
}
