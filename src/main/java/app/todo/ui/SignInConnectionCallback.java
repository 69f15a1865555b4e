package app.todo.ui;

import android.widget.Toast;

import l5.c_2;

public final class SignInConnectionCallback implements c_2 {
    public final SignInResultCallback signIn;

    public SignInConnectionCallback(SignInResultCallback signIn) {
        this.signIn = signIn;
    }

    /**
     * Shows the same toast as SignInFailureListener and does nothing else.
     */
    @Override
    public final void d() {
        Toast.makeText(
                signIn.activity,
                "Unable to Sign in!",
                Toast.LENGTH_SHORT
        ).show();
    }
}
