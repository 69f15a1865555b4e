// Stands in for the Play-services measurement worker (one background thread); plain stand-in.
package i5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class s2_2 {
    private volatile Thread thread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Measurement Worker");
        t.setDaemon(true);
        thread = t;
        return t;
    });

    // True on the worker thread.
    public boolean s() {
        return Thread.currentThread() == thread;
    }

    // Runs the task on the worker, waits for it at most timeoutMs, and returns what it put in result.
    public Object n(AtomicReference result, long timeoutMs, String taskName, Runnable task) {
        Future<?> done = worker.submit(task);
        try {
            done.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // Timed out or failed: result keeps whatever was set.
        }
        return result.get();
    }
}
