// com.google.android.gms.ads.AdListener (obfuscated n3.c_2): plain stand-in.
package n3;

public abstract class c_2 {
    /** onAdLoaded. */
    public void d() {
    }
}
