// androidx.activity.result.ActivityResult (obfuscated a_2): working replacement, the result code and data of a finished activity.
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    /** The result code. */
    public final int q;
    /** The result data. */
    public final Intent r;

    public a_2(int resultCode, Intent data) {
        this.q = resultCode;
        this.r = data;
    }
}
