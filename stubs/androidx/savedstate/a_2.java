// Stands in for an R8-merged helper class (kind tag in the constructor, main-thread check); plain stand-in.
package androidx.savedstate;

import android.os.Looper;

public final class a_2 {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    // True on the main (UI) thread.
    public static boolean t() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
