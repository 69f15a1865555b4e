/*
 * Reports a failed sign-in with a short toast on the callback's activity and changes no other
 * state.
 */
package app.todo.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public final class SignInFailureListener implements OnFailureListener {
    public final SignInResultCallback signIn;

    public SignInFailureListener(SignInResultCallback signIn) {
        this.signIn = signIn;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(
                signIn.activity,
                "Unable to Sign in!",
                Toast.LENGTH_SHORT
        ).show();
    }
}
