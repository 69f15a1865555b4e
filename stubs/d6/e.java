// UMP FormError (obfuscated d6.e): plain stand-in.
package d6;

public class e {
    /** The error code and message. */
    public int a;
    public String b;
}
