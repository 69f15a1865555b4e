// UMP ConsentRequestParameters (obfuscated d6.d_2, with its Builder a_2): plain stand-in.
package d6;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
        /** tagForUnderAgeOfConsent. */
        public boolean a;
    }
}
