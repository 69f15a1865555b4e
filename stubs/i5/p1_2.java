// Stands in for the Play-services measurement monitor (warnings go to the "FA" log); plain stand-in.
package i5;

import android.util.Log;

public final class p1_2 {
    public final Channel v = new Channel();

    public static final class Channel {
        public void a(String message) {
            Log.w("FA", message);
        }

        public void b(Object arg, String message) {
            Log.w("FA", message + ", " + arg);
        }
    }
}
