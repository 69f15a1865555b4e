// androidx.appcompat.app.AppCompatDelegate: plain stand-in for its static night-mode setter.
package androidx.appcompat.app;

public class AppCompatDelegate {
    /** setDefaultNightMode with its argument folded in; the framework theme already decides day or night, and nothing reads it. */
    public static void w() {
    }
}
