// UMP consent-info updater (obfuscated e5.i1_2): plain stand-in; its executor runs on the main looper.
package e5;

import java.util.concurrent.Executor;

public class i1_2 {
    public final Executor c = new com.google.android.gms.internal.ads.l23();
}
