// com.google.android.gms.tasks.Task (obfuscated l5.x_2): working replacement; each listener runs on its executor once the task completes.
package l5;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class x_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    /** addOnSuccessListener. */
    public x_2<T> d(Executor executor, f_2<T> listener) {
        return add(executor, () -> {
            if (exception == null) {
                listener.a(result);
            }
        });
    }

    /** addOnFailureListener. */
    public x_2<T> c(Executor executor, e listener) {
        return add(executor, () -> {
            if (exception != null) {
                listener.g(exception);
            }
        });
    }

    /** addOnCanceledListener. Nothing here cancels a task, so the listener is never called. */
    public x_2<T> a(Executor executor, c_2 listener) {
        return this;
    }

    synchronized void finish(T value, Exception failure) {
        complete = true;
        result = value;
        exception = failure;
        for (Runnable r : waiting) {
            r.run();
        }
        waiting.clear();
    }

    private synchronized x_2<T> add(Executor executor, Runnable call) {
        Runnable r = () -> executor.execute(call);
        if (complete) {
            r.run();
        } else {
            waiting.add(r);
        }
        return this;
    }
}
