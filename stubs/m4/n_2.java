// The Play-services sign-in store of the last signed-in account (obfuscated m4.n_2): plain stand-in kept in the app's SharedPreferences.
package m4;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class n_2 {
    private static n_2 store;
    private final Context context;
    private final SharedPreferences prefs;
    /** The signed-in account, or null. */
    public GoogleSignInAccount b;

    private n_2(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String email = prefs.getString("defaultGoogleSignInAccount", null);
        this.b = email == null ? null : new GoogleSignInAccount(email);
    }

    /** The store of this application. */
    public static synchronized n_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.context != app) {
            store = new n_2(app);
        }
        return store;
    }

    /** Keeps the signed-in account; null signs out. */
    public synchronized void c(GoogleSignInAccount account) {
        b = account;
        prefs.edit().putString("defaultGoogleSignInAccount", account == null ? null : account.t).apply();
    }
}
