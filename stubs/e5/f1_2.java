// UMP ConsentInformation (obfuscated e5.f1_2): plain stand-in that always reports that ads may be requested.
package e5;

public class f1_2 {
    /** Lock, "update requested" flag, the consent-info updater. */
    public final Object c = new Object();
    public boolean d;
    public final i1_2 b = new i1_2();

    /** canRequestAds. */
    public boolean a() {
        return true;
    }
}
