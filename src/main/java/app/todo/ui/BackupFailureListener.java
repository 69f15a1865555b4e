/*
 * Handles a failed task for a BackupRestoreActivity by showing a long toast, then dismissing the
 * activity's progressDialog, which must already be set when the failure arrives.
 */
package app.todo.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.quadatia.android.to_dolist.BackupRestoreActivity;

public final class BackupFailureListener implements OnFailureListener {
    public final BackupRestoreActivity activity;

    public BackupFailureListener(BackupRestoreActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(
                activity,
                "Something went wrong please check Internet Connection and try disable and enabling Backup/Restore.",
                Toast.LENGTH_LONG
        ).show();
        activity.progressDialog.dismiss();
    }
}
