// The Mobile Ads client singleton (obfuscated v3.r): plain stand-in whose flag reader gives each flag's value.
package v3;

import com.google.android.gms.internal.ads.rn;

public class r {
    public static final r d = new r();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(rn flag) {
            return flag.d();
        }
    }
}
