// androidx.activity.result.ActivityResultCallback: working replacement, the interface.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
