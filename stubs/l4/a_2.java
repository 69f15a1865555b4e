// com.google.android.gms.auth.api.signin.GoogleSignInClient (obfuscated l4.a_2): plain stand-in; sign-in goes through m4.m_2's intent, sign-out clears the m4.n_2 store.
package l4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    public final Context a;
    public final GoogleSignInOptions d;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity.getApplicationContext();
        this.d = options;
    }

    /** The sign-in implementation: 4, the plain sign-in intent. */
    public int e() {
        return 4;
    }

    /** signOut: forgets the signed-in account. */
    public Task<Void> d() {
        m4.n_2.a(a).c(null);
        return Tasks.forResult(null);
    }
}
