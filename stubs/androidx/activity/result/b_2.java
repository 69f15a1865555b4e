// androidx.activity.result.ActivityResultCallback (obfuscated b_2): working replacement, the interface.
package androidx.activity.result;

public interface b_2 {
    /** onActivityResult. */
    void a(Object result);
}
