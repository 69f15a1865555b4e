/*
 * After sign-in succeeds, casts the result to GoogleSignInAccount, shows its email in a short
 * toast (a null email prints as "null"), and then passes the account to the activity's
 * initDriveService.
 */
package app.todo.ui;

import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SignInSuccessListener implements OnSuccessListener {
    public final SignInResultCallback signIn;

    public SignInSuccessListener(SignInResultCallback signIn) {
        this.signIn = signIn;
    }

    @Override
    public final void onSuccess(Object result) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) result;
        Toast.makeText(
                signIn.activity,
                "Signed in as " + googleSignInAccount.email,
                Toast.LENGTH_SHORT
        ).show();
        //noinspection ConstantConditions
        signIn.activity.initDriveService(googleSignInAccount);
    }
}
