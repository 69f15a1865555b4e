/*
 * Uploads manager.localDbFile to Drive as a new file named fileName and returns the new file's id;
 * an IOException from the upload is printed and rethrown.
 */
package app.todo.ui;

import android.util.Log;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DriveCreateTask implements Callable {
    public final DriveBackupManager manager;
    public final String fileName;

    public DriveCreateTask(DriveBackupManager manager, String fileName) {
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override
    public final Object call() throws IOException {
        Log.d("TAG-created_called", "created_called");
        File fileMetadata = new File();
        fileMetadata.setName(fileName);

        if (fileName.equals("todo.db")) {
            manager.dbHelper = new TodoDatabaseHelper(manager.context);
            manager.dbHelper.walCheckpoint();
            manager.localDbFile = manager.dbHelper.context.getDatabasePath("todo.db");
        }
        FileContent mediaContent = new FileContent(null, manager.localDbFile);
        File file = null;
        try {
            // setFields("id") trims the response to the id, the only field read.
            file = manager.driveService.files().create(fileMetadata, mediaContent)
                    .setFields("id")
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return file.getId();
    }
}
