// The Mobile Ads initialisation listener (obfuscated v3.s2_2): plain stand-in.
package v3;

public class s2_2 {
    public s2_2(t2_2 manager) {
    }
}
