// com.google.android.gms.tasks.TaskExecutors (obfuscated l5.k_2): working replacement.
package l5;

import com.google.android.gms.internal.ads.l23;

public final class k_2 {
    /** MAIN_THREAD. */
    public static final l23 a = new l23();
}
