// androidx.activity.result.ActivityResult: working replacement, the result code and data of a finished activity.
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    /** The result code. */
    public final int resultCode;
    /** The result data. */
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
