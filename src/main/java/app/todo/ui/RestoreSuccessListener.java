/*
 * Finishes a successful restore. The Void cast accepts only null or a Void, a short toast confirms
 * the restore, the progress dialog closes, and StartServicesAtBootReceiver.onReceive is then
 * called directly on the activity with an empty Intent rather than through a broadcast.
 */
package app.todo.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.quadatia.android.to_dolist.BackupRestoreActivity;
import com.quadatia.android.to_dolist.StartServicesAtBootReceiver;

public final class RestoreSuccessListener implements OnSuccessListener {
    public final BackupRestoreActivity activity;

    public RestoreSuccessListener(BackupRestoreActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Void unused = (Void) result;
        Toast.makeText(
                activity,
                "Restore done Successfully!",
                Toast.LENGTH_SHORT
        ).show();
        activity.progressDialog.dismiss();
        StartServicesAtBootReceiver startServicesAtBootReceiver = new StartServicesAtBootReceiver();
        startServicesAtBootReceiver.onReceive(activity, new Intent());
    }
}
