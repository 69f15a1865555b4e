/*
 * Overwrites the content of the Drive file fileId with manager.localDbFile and returns the id
 * Drive reports for it; an IOException from the request is printed and rethrown.
 */
package app.todo.ui;

import android.util.Log;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DriveUpdateTask implements Callable {
    public final DriveBackupManager manager;
    public final String fileName;
    public final String fileId;

    public DriveUpdateTask(DriveBackupManager manager, String fileName, String fileId) {
        this.manager = manager;
        this.fileName = fileName;
        this.fileId = fileId;
    }

    @Override
    public final Object call() throws IOException {
        Log.d("TAG-updated_called", "updated_called");
        // An empty metadata object is sent, so only the content is replaced and the name and other
        // fields stay as they are.
        File fileMetadata = new File();
        FileContent mediaContent;

        if (fileName.equals("todo.db")) {
            manager.dbHelper = new TodoDatabaseHelper(manager.context);
            manager.dbHelper.walCheckpoint();
            manager.localDbFile = manager.dbHelper.context.getDatabasePath("todo.db");
        }
        mediaContent = new FileContent(null, manager.localDbFile);
        File file = null;
        try {
            file = manager.driveService.files().update(fileId, fileMetadata, mediaContent).execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return file.getId();
    }
}
