/*
 * Positive-button handler for a backup or restore confirmation dialog on BackupRestoreActivity. It
 * closes the dialog and shows the activity's progress dialog. It then either starts a restore
 * through the activity's DriveBackupManager or hands off to the activity's own backup method.
 */
package app.todo.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.quadatia.android.to_dolist.BackupRestoreActivity;

import java.util.concurrent.Executor;

public final class BackupDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final BackupRestoreActivity activity;
    public final String action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

        activity.progressDialog.setMessage("Please don't close the App or press back button.");
        activity.progressDialog.show();

        // action is matched exactly and case-sensitively, and only "Restore" and "Backup" start
        // any work.
        if (action.equals("Restore")) {
            try {
                DriveBackupManager driveHelper = activity.helper;
                // The restore runs on the helper's executor. A null activity.helper throws
                // NullPointerException when its executor is read, and that lands in the catch
                // below.
                Task task = Tasks.call(driveHelper.executor, new DriveRestoreTask(driveHelper));

                RestoreSuccessListener successListener = new RestoreSuccessListener(activity);
                // Callbacks are posted to the main thread so they can touch views and the progress
                // dialog.
                Executor callbackExecutor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(callbackExecutor, successListener);
                task.addOnFailureListener(callbackExecutor, new BackupFailureListener(activity));
            } catch (NullPointerException e) {
                Toast.makeText(activity, "Something went wrong! Please Disable and Enable Backup again, then Choose a valid Google Account with Stable Internet Connection.", Toast.LENGTH_LONG).show();
                // Dismissed here because no task was created whose callbacks could close it.
                activity.progressDialog.dismiss();
            }

        } else if (action.equals("Backup")) {
            activity.backupToDrive();
        }
    }

    public BackupDialogClickListener(BackupRestoreActivity backupRestoreActivity, String string) {
        this.activity = backupRestoreActivity;
        this.action = string;
    }
}
