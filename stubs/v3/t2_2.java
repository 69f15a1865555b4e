// The Mobile Ads settings manager (obfuscated v3.t2_2): plain stand-in; initialising only records that it is done.
package v3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gw;

public class t2_2 {
    private static final t2_2 instance = new t2_2();
    /** Lock, initialising, initialised, lock, the settings proxy. */
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Proxy f;

    public static t2_2 b() {
        return instance;
    }

    /** Creates the settings proxy. */
    public void a(Context context) throws RemoteException {
        f = new Proxy();
    }

    /** Initialises on the calling thread. */
    public void d(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
    }

    public static class Proxy {
        /** Sets the initialisation listener. */
        public void C1(s2_2 listener) {
        }

        /** Sets the adapter creator. */
        public void y0(gw creator) {
        }
    }
}
