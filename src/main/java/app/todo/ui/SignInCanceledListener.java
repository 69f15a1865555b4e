/*
 * Receives the cancellation of the sign-in task and shows a short toast. The activity held by the
 * SignInResultCallback serves as the toast's context.
 */
package app.todo.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCanceledListener;

public final class SignInCanceledListener implements OnCanceledListener {
    /**
     * Held only so its activity can be reached when the toast is built.
     */
    public final SignInResultCallback signIn;

    public SignInCanceledListener(SignInResultCallback signIn) {
        this.signIn = signIn;
    }

    /**
     * Shows the same toast as SignInFailureListener and does nothing else.
     */
    @Override
    public final void onCanceled() {
        Toast.makeText(
                signIn.activity,
                "Unable to Sign in!",
                Toast.LENGTH_SHORT
        ).show();
    }
}
