package app.todo.ui;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Backs todo.db up to Drive: updates the file already there under that name, or creates it when
 * there is none. IO failures are thrown so the task's failure listeners run.
 */
public final class BackupCallable implements Callable<Void> {
    public final DriveBackupManager manager;

    public BackupCallable(DriveBackupManager manager) {
        this.manager = manager;
    }

    @Override
    public final Void call() throws IOException {
        // Same query as DriveRestoreTask.
        FileList result = manager.driveService.files().list()
                .setQ("name='todo.db'")
                .setSpaces("drive")
                .execute();
        // The null check and the size check together guard get(0). When several files share the
        // name, only the first one listed is updated.
        if (result.getFiles() != null && result.getFiles().size() > 0) {
            new DriveUpdateTask(manager, "todo.db", result.getFiles().get(0).getId()).call();
        } else {
            new DriveCreateTask(manager, "todo.db").call();
        }
        // Void allows only null, so success is signalled by returning normally.
        return null;
    }
}
