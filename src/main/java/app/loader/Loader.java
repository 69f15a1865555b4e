/*
 * Keeps a loader's id and lifecycle flags, and for TaskLoader subclasses cancels the running
 * background task by flagging it cancelled and cancelling its future without interrupting it.
 * toString reports the class tag and the id.
 */
package app.loader;

import android.content.Context;

import androidx.core.util.DebugUtils;

import strings.StringBuilders;

public class Loader<D> {
    public OnLoadCompleteListener<D> onLoadCompleteListener;
	
    public interface OnLoadCompleteListener<D> {
    }
    
    public int id;
    public boolean started = false;
    public boolean abandoned = false;
    public boolean reset = true;
    public boolean contentChanged = false;
    
    
    // Cancels the running task, if any
    public final void cancelLoad() {
        // This only works when the object is a TaskLoader; on any other Loader the cast throws
        // ClassCastException.
        TaskLoader loader = (TaskLoader) this;
	    if (loader.task != null) {
		    if (!loader.started) {
			    loader.contentChanged = true;
		    }
		    if (loader.cancellingTask != null) {
			    loader.task.getClass();
		    } else {
			    loader.task.getClass();
			    LoadTask current = loader.task;
			    // If the future has already finished, cancel fails and cancellingTask stays null.
			    // The task field is cleared either way.
			    current.cancelled.set(true);
			    boolean cancelled = current.future.cancel(false);
			    if (cancelled) {
				    loader.cancellingTask = loader.task;
			    }
		    }
		    loader.task = null;
	    }
    }
    
    @Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(64);
        DebugUtils.buildShortClassTag(this, sb);
		sb.append(" id=");
		return StringBuilders.appendAndBuild(sb, id, "}"); 
	}
    
    public Loader(Context context) {
        context.getApplicationContext();
    }
    
}
