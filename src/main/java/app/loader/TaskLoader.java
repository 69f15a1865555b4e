/*
 * A Loader that only holds two task fields: the load now running and the load being cancelled. The
 * constructor passes the context straight to Loader.
 */
package app.loader;

import android.content.Context;

/**
 * A loader whose data comes from a background {@link LoadTask}.
 */
public class TaskLoader<D> extends Loader<D> {
    // The task loading now, and the one being cancelled; null when none.
    public LoadTask task;
    public LoadTask cancellingTask;

    public TaskLoader(Context context) {
        super(context);
    }
}
