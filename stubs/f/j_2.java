// androidx.appcompat.app.AppCompatDelegate (obfuscated f.j_2): plain stand-in for its static night-mode setter.
package f;

public class j_2 {
    /** setDefaultNightMode with its argument folded in; the framework theme already decides day or night, and nothing reads it. */
    public static void w() {
    }
}
