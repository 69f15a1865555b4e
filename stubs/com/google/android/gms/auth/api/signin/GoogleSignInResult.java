// com.google.android.gms.auth.api.signin.GoogleSignInResult: plain stand-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * Has no getStatus or isSuccess.
 */
public class GoogleSignInResult {
    public final Status status;
    public final GoogleSignInAccount signInAccount;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.signInAccount = account;
        this.status = status;
    }
}
