// androidx.core.content.ContextCompat (obfuscated c0.a_2): working replacement.
package c0;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
