/*
 * Wraps a Callable in a FutureTask so an executor can run it as a Runnable; the result or
 * exception is read back from future, and run never reads cancelled.
 */
package app.loader;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One background load: running it runs the future; cancelled records that the load was cancelled.
 */
public class LoadTask implements Runnable {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final FutureTask future;

    public LoadTask(Callable work) {
        future = new FutureTask(work);
    }

    @Override
    public void run() {
        // Delegating to future.run means later calls after the first run do nothing, because a
        // FutureTask runs its callable at most once.
        future.run();
    }
}
