// com.google.android.gms.tasks.OnFailureListener (obfuscated l5.e): working replacement, the interface.
package l5;

public interface e {
    void g(Exception e);
}
