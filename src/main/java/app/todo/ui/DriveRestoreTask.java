package app.todo.ui;

import android.util.Log;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class DriveRestoreTask implements Callable {
    public final DriveBackupManager manager;
    public final String fileName;

    public DriveRestoreTask(DriveBackupManager manager) {
        this.manager = manager;
        this.fileName = "todo.db";
    }

    @Override
    public final Object call() throws IOException {
        Drive driveService = manager.driveService;

        Log.d("TAG-restore_called", "restore_called");

        // try to get existing file id for file name
        FileList result = null;
        try {

            result = driveService.files().list()
                    .setQ("name='" + fileName + "'")
                    .setSpaces("drive")
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // if file name doesn't exist return;
        if (result.getFiles().size() > 0) {
            for (File file : result.getFiles()) {
                Log.d("TAG- file id", file.getId());
                FileOutputStream fo;
                if (fileName.equals("todo.db")) {
                    manager.dbHelper = new TodoDatabaseHelper(manager.context);
                    manager.dbHelper.walCheckpoint();
                    manager.localDbFile = manager.dbHelper.context.getDatabasePath("todo.db");
                }
                // The backup is downloaded before the existing database is deleted, so a failed
                // download leaves the local data in place.
                ByteArrayOutputStream download = new ByteArrayOutputStream();
                driveService.files().get(file.getId())
                        .executeMediaAndDownloadTo(download);
                if (manager.localDbFile.exists()) {
                    // Context.deleteDatabase removes the database and its associated files before
                    // the downloaded bytes are written back at the same path.
                    boolean deleted = manager.context.deleteDatabase(
                            fileName
                    );
                    Log.d("TAG-", deleted ? "deleted local" : "not deleted local");
                }
                fo = new FileOutputStream(manager.localDbFile);
                // The finally block closes the stream even if writeTo throws.
                try {
                    download.writeTo(fo);
                } finally {
                    fo.close();
                }
            }
        } else {
            Log.d("TAG-No_file", "no file");
        }
        return null;
    }
}
