// com.google.android.gms.tasks.Tasks (obfuscated l5.l_2): working replacement.
package l5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l_2 {
    /** Tasks.call(executor, callable): runs the callable on the executor; its value or exception completes the task. */
    public static <T> x_2<T> c(Callable<T> callable, Executor executor) {
        x_2<T> task = new x_2<>();
        executor.execute(() -> {
            try {
                task.finish(callable.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }

    /** Tasks.forException. */
    public static <T> x_2<T> d(Exception e) {
        x_2<T> task = new x_2<>();
        task.finish(null, e);
        return task;
    }

    /** Tasks.forResult. */
    public static <T> x_2<T> e(T result) {
        x_2<T> task = new x_2<>();
        task.finish(result, null);
        return task;
    }
}
