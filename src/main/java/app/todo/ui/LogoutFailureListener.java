package app.todo.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.quadatia.android.to_dolist.BackupRestoreActivity;

/**
 * Failure callback of the sign-out task. The exception passed to onFailure is ignored; only a short toast
 * appears.
 */
public final class LogoutFailureListener implements OnFailureListener {
    public final BackupRestoreActivity activity;

    public LogoutFailureListener(BackupRestoreActivity backupRestoreActivity) {
        this.activity = backupRestoreActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(activity, "log out failed!", Toast.LENGTH_SHORT).show();
    }
}
