/*
 * A caller first asks getSynchronousResult. Only when that returns null does it send the intent
 * from createIntent, and it later passes the answer to parseResult.
 */
package permission;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * Contract of an activity result: builds the request intent, may answer at once, and reads the result.
 */
public abstract class ActivityResultContract<I, O> {
    /** Builds the intent that asks for the result. */
    public abstract Intent createIntent(Object input);

    /** Gives the result at once when no request is needed; null means the request must be sent. */
    public SynchronousResult getSynchronousResult(ComponentActivity activity, Object input) {
        // By default every call needs a request; subclasses override this to answer at once.
        return null;
    }

    /** Reads the result out of the answer intent and its result code. */
    public abstract Object parseResult(Intent intent, int resultCode);

    /** A result known without sending the request. */
    public static final class SynchronousResult {
        /**
         * May itself be null; a non-null SynchronousResult still means no request is sent.
         */
        public final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }
    }
}
