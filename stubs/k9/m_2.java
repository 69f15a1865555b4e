// me.toptas.fancyshowcase Properties (obfuscated k9.m_2): working replacement, the settings of one showcase step.
package k9;

public class m_2 {
    /** title. */
    public CharSequence a;
    /** showOnce id. */
    public String b;
    /** focusShape. */
    public i9.k_2 p;
    /** The view in focus. */
    public i G;

    /** The Kotlin defaults constructor; every field starts unset. */
    public m_2(int defaultsMask) {
    }
}
