// com.google.android.gms.tasks.OnCanceledListener (obfuscated l5.c_2): working replacement, the interface.
package l5;

public interface c_2 {
    void d();
}
