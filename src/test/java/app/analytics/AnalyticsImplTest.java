/*
 * Robolectric tests of an AnalyticsDelegate wrapped around AnalyticsImpl and a t2_2 service. One
 * checks the values the delegate reports from the service's fields; the other checks that property
 * reads return data only off the main thread. JUnit creates a new instance for each test, so each
 * starts with fresh fields.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;

import i5.i4_2;
import i5.t2_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsImplTest {
    private final t2_2 service = new t2_2();
    private final AnalyticsImpl impl = new AnalyticsImpl(service);
    private final AnalyticsDelegate delegate = new AnalyticsDelegate(impl);

    /**
     * Runs the call on a new thread and waits for it. An exception comes back as the result
     * instead of being thrown, so a caller that casts it to List fails with ClassCastException.
     */
    private static Object offMain(java.util.concurrent.Callable call) throws Exception {
        AtomicReference out = new AtomicReference();
        Thread t = new Thread(() -> {
            try {
                out.set(call.call());
            } catch (Exception e) {
                out.set(e);
            }
        });
        t.start();
        t.join();
        return out.get();
    }

    @Test
    public void answersFromMeasurement() {
        // The delegate's b is expected to be one more than the implementation's.
        assertEquals(impl.b() + 1, delegate.b());
        assertNull(delegate.f());
        // f is null until the service's E.s is set.
        service.E.s = new i4_2("Home", "MainActivity");
        assertEquals("MainActivity", delegate.f());
        assertEquals("Home", delegate.j());
        service.F.w.set("app-1");
        assertEquals("app-1", delegate.g());
        assertEquals("app-1", delegate.k());
        // 25 is expected whatever name is passed.
        assertEquals(25, delegate.m("any"));
    }

    @Test
    public void propertiesOffMainThreadOnly() throws Exception {
        Bundle property = new Bundle();
        property.putString("origin", "app");
        property.putString("name", "level");
        // Stores the property, then reads it through impl on the test's main thread, where the
        // result must be empty.
        delegate.o0(property);
        assertTrue(impl.m0("app", "level").isEmpty());
        // That main-thread read leaves a log entry under the tag "FA".
        assertFalse(ShadowLog.getLogsForTag("FA").isEmpty());
        // The same query run off the main thread finds the stored bundle.
        List found = (List) offMain(() -> delegate.m0("app", "level"));
        assertEquals(1, found.size());
        assertEquals("level", ((Bundle) found.get(0)).getString("name"));
        // Clearing with a null third argument leaves nothing to find, even off the main thread.
        delegate.l0("app", "level", null);
        assertTrue(((List) offMain(() -> delegate.m0("app", "level"))).isEmpty());
    }
}
