// androidx.activity.result.ActivityResultLauncher: working replacement that starts the contract's intent for a result.
package androidx.activity.result;

import androidx.activity.ComponentActivity;

public class ActivityResultLauncher {
    public final ComponentActivity activity;
    public final int requestCode;
    public final permission.ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(ComponentActivity activity, int requestCode, permission.ActivityResultContract contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** A result the contract knows at once goes straight to the callback. */
    public void launch(Object input) {
        permission.ActivityResultContract.SynchronousResult now = contract.getSynchronousResult(activity, input);
        if (now != null) {
            // Delivered at once, inside launch, where androidx posts the result to the main thread
            // instead.
            callback.onActivityResult(now.value);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}
