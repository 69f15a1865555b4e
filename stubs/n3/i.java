// com.google.android.gms.ads.LoadAdError (obfuscated n3.i): plain stand-in; loads here never fail.
package n3;

public class i {
}
