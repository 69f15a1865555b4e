// me.toptas.fancyshowcase Android-side properties (obfuscated k9.a_2): working replacement; nothing here reads its one field.
package k9;

public class a_2 {
    public Object a;

    /** The Kotlin defaults constructor. */
    public a_2(int defaultsMask) {
    }
}
