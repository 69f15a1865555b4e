// com.google.android.gms.auth.api.signin.GoogleSignInClient: plain stand-in; sign-in goes through GoogleSignInCommon's intent, sign-out clears the sign-in Storage.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public final Context applicationContext;
    public final GoogleSignInOptions signInOptions;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.applicationContext = activity.getApplicationContext();
        this.signInOptions = options;
    }

    /** The sign-in implementation: 4, the plain sign-in intent. */
    public int signInImplementation() {
        return 4;
    }

    /** Forgets the signed-in account. */
    public Task<Void> signOut() {
        // Only clears the stored account and returns a finished task; the real one completes
        // asynchronously.
        Storage.getInstance(applicationContext).saveDefaultGoogleSignInAccount(null);
        return Tasks.forResult(null);
    }
}
