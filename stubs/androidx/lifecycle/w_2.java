// com.google.android.gms.common.internal.ApiExceptionUtil (obfuscated androidx.lifecycle.w_2): plain stand-in.
package androidx.lifecycle;

import com.google.android.gms.common.api.Status;

public class w_2 {
    /** fromStatus: the exception for a failed status. */
    public static Exception g(Status status) {
        return new Exception(status.code + ": sign-in failed");
    }
}
