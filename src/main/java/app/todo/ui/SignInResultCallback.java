/*
 * Handles the result of a sign-in activity launched from the backup and restore screen. It first
 * resets that screen's UI. If the result is OK and carries data, it builds a GoogleSignInResult
 * from the intent's extras and turns it into a completed Task. That Task holds either the account
 * or an ApiException built from the status. Success, failure and cancel listeners, each given this
 * callback, are attached on the main-thread executor.
 */
package app.todo.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.quadatia.android.to_dolist.BackupRestoreActivity;

import java.util.concurrent.Executor;

public final class SignInResultCallback implements ActivityResultCallback {
    public final BackupRestoreActivity activity;

    public SignInResultCallback(BackupRestoreActivity backupRestoreActivity) {
        this.activity = backupRestoreActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw Object is cast to ActivityResult, so this callback must be registered with a
        // contract that yields ActivityResult, or the cast throws ClassCastException.
        ActivityResult result = (ActivityResult) obj;
        BackupRestoreActivity backupRestoreActivity = this.activity;
        // The dialog is dismissed and the container shown before any check, so the screen is
        // restored even for a cancelled or empty result.
        backupRestoreActivity.progressDialog.dismiss();
        backupRestoreActivity.backupRestoreContainer.setVisibility(View.VISIBLE);
        Intent intent = result.data;
        // Any code but RESULT_OK, or missing data, skips sign-in handling.
        if (result.resultCode == Activity.RESULT_OK && intent != null) {
            // Example: with no account extra and no status extra, the status becomes
            // RESULT_INTERNAL_ERROR and the task fails.
            Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            // With no account, the result carries the extra's status, or RESULT_INTERNAL_ERROR if
            // that is absent.
            GoogleSignInResult signInResult = googleSignInAccount == null ? new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status) : new GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
            Status resultStatus = signInResult.status;
            // The task fails unless resultStatus.isSuccess() is true and an account is present.
            Task task = (!resultStatus.isSuccess() || (googleSignInAccount = signInResult.signInAccount) == null) ? Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus)) : Tasks.forResult(googleSignInAccount);
            SignInSuccessListener successListener = new SignInSuccessListener(this);
            // The listeners run on the main thread, so they can update views directly.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new SignInFailureListener(this));
            task.addOnCanceledListener(executor, new SignInCanceledListener(this));
        }
    }
}
