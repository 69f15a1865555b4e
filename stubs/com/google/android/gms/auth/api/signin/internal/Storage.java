// com.google.android.gms.auth.api.signin.internal.Storage, the Play-services sign-in store of the last signed-in account: plain stand-in kept in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {
    private static Storage store;
    private final Context context;
    private final SharedPreferences prefs;
    /** The signed-in account, or null. */
    public GoogleSignInAccount defaultGoogleSignInAccount;

    private Storage(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String email = prefs.getString("defaultGoogleSignInAccount", null);
        this.defaultGoogleSignInAccount = email == null ? null : new GoogleSignInAccount(email);
    }

    /** The store of this application. */
    public static synchronized Storage getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.context != app) {
            store = new Storage(app);
        }
        return store;
    }

    /** Keeps the signed-in account; null signs out. */
    public synchronized void saveDefaultGoogleSignInAccount(GoogleSignInAccount account) {
        defaultGoogleSignInAccount = account;
        // Only the e-mail is kept; the real store also saves the account's tokens and sign-in
        // options.
        prefs.edit().putString("defaultGoogleSignInAccount", account == null ? null : account.email).apply();
    }
}
