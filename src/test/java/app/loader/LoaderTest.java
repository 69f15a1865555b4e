/*
 * Robolectric test of TaskLoader's cancelLoad with a task that has not run and with one that has,
 * plus the format of its toString. Fields are set directly to put the loader into each state
 * before the call.
 */
package app.loader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    private final TaskLoader<String> loader = new TaskLoader<>(RuntimeEnvironment.getApplication());

    @Test
    public void cancelLoadCancelsRunningTask() {
        // Not run, so cancelLoad finds it still pending.
        LoadTask task = new LoadTask(() -> "data");
        loader.task = task;
        loader.cancelLoad();
        // Cancelling a pending task cancels its future, moves it to cancellingTask and flags the
        // content as changed.
        assertTrue(task.cancelled.get());
        assertTrue(task.future.isCancelled());
        assertSame(task, loader.cancellingTask);
        assertNull(loader.task);
        assertTrue(loader.contentChanged);

        // Second case: the task has already run, the loader has started and contentChanged is
        // reset.
        LoadTask done = new LoadTask(() -> "data");
        done.run();
        loader.cancellingTask = null;
        loader.started = true;
        loader.contentChanged = false;
        loader.task = done;
        // A finished task is only dropped: nothing is recorded as cancelling and contentChanged
        // stays false.
        loader.cancelLoad();
        assertNull(loader.cancellingTask);
        assertNull(loader.task);
        assertFalse(loader.contentChanged);
    }

    @Test
    public void toStringEndsWithId() {
        loader.id = 42;
        String text = loader.toString();
        // The prefix is the class name and the identity hash in hex; text is the failure message.
        assertTrue(text, text.startsWith("TaskLoader{" + Integer.toHexString(System.identityHashCode(loader))));
        assertTrue(text, text.endsWith(" id=42}"));
    }
}
