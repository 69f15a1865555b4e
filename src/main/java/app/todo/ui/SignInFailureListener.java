package app.todo.ui;

import android.widget.Toast;

public final class SignInFailureListener implements l5.e {
    public final SignInResultCallback signIn;

    public SignInFailureListener(SignInResultCallback signIn) {
        this.signIn = signIn;
    }

    /**
     * The exception is ignored. The user only sees a short toast.
     */
    @Override
    public final void g(Exception e) {
        Toast.makeText(
                signIn.activity,
                "Unable to Sign in!",
                Toast.LENGTH_SHORT
        ).show();
    }
}
