/*
 * Success callback for sign-out. It casts the result to Void, which throws ClassCastException for
 * any other type, and shows a short "logged out" toast on BackupRestoreActivity.
 */
package app.todo.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.quadatia.android.to_dolist.BackupRestoreActivity;

public final class LogoutSuccessListener implements OnSuccessListener {
    public final BackupRestoreActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        Toast.makeText(activity, "logged out", Toast.LENGTH_SHORT).show();
    }

    public LogoutSuccessListener(BackupRestoreActivity backupRestoreActivity) {
        this.activity = backupRestoreActivity;
    }

}
