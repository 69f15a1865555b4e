package app.todo.ui;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.l23;
import com.quadatia.android.to_dolist.BackupRestoreActivity;

public final class SignInResultCallback implements androidx.activity.result.b_2 {
    public final BackupRestoreActivity activity;

    public SignInResultCallback(BackupRestoreActivity backupRestoreActivity) {
        this.activity = backupRestoreActivity;
    }

    @Override
    public final void a(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        BackupRestoreActivity backupRestoreActivity = this.activity;
        // The dialog is dismissed and the container shown before the result check, so every
        // outcome, including cancel, restores the screen.
        backupRestoreActivity.progressDialog.dismiss();
        backupRestoreActivity.backupRestoreContainer.setVisibility(0);
        Intent intent = result.r;
        // -1 is Activity.RESULT_OK; any other code or missing data skips sign-in handling.
        if (result.q == -1 && intent != null) {
            t4.a_2 logger = m4.m_2.a;
            Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            // With no account, the result carries the extra's status, or Status.x if that is
            // absent.
            l4.b_2 signInResult = googleSignInAccount == null ? new l4.b_2(null, status == null ? Status.x : status) : new l4.b_2(googleSignInAccount, Status.v);
            Status status2 = signInResult.q;
            // The task fails unless status2.o() is true and an account is present.
            l5.x_2 task = (!status2.o() || (googleSignInAccount = signInResult.r) == null) ? l5.l_2.d(androidx.lifecycle.w_2.g(status2)) : l5.l_2.e(googleSignInAccount);
            SignInSuccessListener successListener = new SignInSuccessListener(this);
            l23 executor = l5.k_2.a;
            // All three listeners share one executor.
            task.d(executor, successListener);
            task.c(executor, new SignInFailureListener(this));
            task.a(executor, new SignInConnectionCallback(this));
        }
    }
}
