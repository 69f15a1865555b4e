/*
 * Holds the Drive client and context shared by the Drive tasks, which each overwrite localDbFile
 * and dbHelper. Jobs on the single-thread executor run one at a time, in submission order.
 */
package app.todo.ui;

import android.content.Context;

import com.google.api.services.drive.Drive;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DriveBackupManager {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Drive driveService;
    public final Context context;
    public File localDbFile;
    public TodoDatabaseHelper dbHelper;

    public DriveBackupManager(Drive driveService, Context context) {
        this.driveService = driveService;
        this.context = context;
    }
}
