// com.google.android.gms.common.logging.Logger (obfuscated t4.a_2): plain stand-in on android.util.Log.
package t4;

import android.util.Log;

public class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** Debug log; the message is a format when arguments are given. */
    public void a(String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }
}
