// UMP ConsentForm.OnConsentFormDismissedListener (obfuscated d6.a_2): plain stand-in, the interface.
package d6;

public interface a_2 {
    void a(e error);
}
