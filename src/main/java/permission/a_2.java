package permission;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * Contract of an activity result: builds the request intent, may answer at once, and reads the result.
 */
public abstract class a_2<I, O> {
    /** Builds the intent that asks for the result. */
    public abstract Intent a(Object input);

    /** Gives the result at once when no request is needed; null means the request must be sent. */
    public a_3 b(ComponentActivity activity, Object input) {
        return null;
    }

    /** Reads the result out of the answer intent and its result code. */
    public abstract Object c(Intent intent, int resultCode);

    /** A result known without sending the request. */
    public static final class a_3 {
        public final Object a;

        public a_3(Object value) {
            this.a = value;
        }
    }
}
