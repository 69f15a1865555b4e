// com.google.android.gms.tasks.OnSuccessListener (obfuscated l5.f_2): working replacement, the interface.
package l5;

public interface f_2<T> {
    void a(T result);
}
