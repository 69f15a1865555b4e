// Stands in for the Play-services measurement frontend (conditional user properties); plain stand-in.
package i5;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class c4_2 {
    public final Object q;
    // The cached app instance id; null until known.
    public final AtomicReference<String> w = new AtomicReference<>();
    public final List<Bundle> conditional = new ArrayList<>();

    public c4_2(Object service) {
        this.q = service;
    }

    // Clears the conditional user property of that origin and name.
    public synchronized void m(String origin, String name, Bundle clearEvent) {
        for (Iterator<Bundle> it = conditional.iterator(); it.hasNext(); ) {
            Bundle b = it.next();
            if (matches(b, origin, name)) it.remove();
        }
    }

    // Sets a conditional user property (replacing one of the same origin and name), stamped with its time.
    public synchronized void t(Bundle property, long time) {
        Bundle b = new Bundle(property);
        b.putLong("creation_timestamp", time);
        m(b.getString("origin"), b.getString("name"), null);
        conditional.add(b);
    }

    // Logs an event; nothing here reads events, so it does nothing.
    public void o(String origin, String name, Bundle params, boolean adReporting, boolean dispatch, long time) {
    }

    // A null origin or name matches any.
    static boolean matches(Bundle b, String origin, String name) {
        return (origin == null || origin.equals(b.getString("origin"))) && (name == null || name.isEmpty() || name.equals(b.getString("name")));
    }
}
