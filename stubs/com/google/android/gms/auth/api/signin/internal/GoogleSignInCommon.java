// com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon, the Play-services sign-in intent helper: plain stand-in; the sign-in screen's answer is built from the device's Google accounts.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

public class GoogleSignInCommon {
    public static final Logger logger = new Logger("GoogleSignInCommon");

    /** The sign-in intent: an explicit intent for the sign-in screen in the app's package. */
    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setClassName(context, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }

    /**
     * The data the sign-in screen answers with (result code RESULT_OK): the first Google account of
     * this device, which is also kept in the sign-in store; with none, the failed status 12500.
     */
    public static Intent result(Context context) {
        // Picks the first Google account with no chooser or consent screen; the real sign-in lets
        // the user choose.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        Intent data = new Intent();
        if (accounts.length == 0) {
            return data.putExtra("googleSignInStatus", new Status(12500));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(accounts[0].name);
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account);
        return data.putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
