// androidx.activity.result.ActivityResultLauncher (obfuscated d_2): working replacement that starts the contract's intent for a result.
package androidx.activity.result;

import androidx.activity.ComponentActivity;

public class d_2 {
    public final ComponentActivity activity;
    public final int requestCode;
    public final permission.a_2 contract;
    public final b_2 callback;

    public d_2(ComponentActivity activity, int requestCode, permission.a_2 contract, b_2 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** launch(input): a result the contract knows at once goes straight to the callback. */
    public void x(Object input) {
        permission.a_2.a_3 now = contract.b(activity, input);
        if (now != null) {
            callback.a(now.a);
        } else {
            activity.startActivityForResult(contract.a(input), requestCode);
        }
    }
}
