// Stands in for the Play-services measurement task that reads conditional user properties; plain stand-in.
package i5;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gathers the frontend's conditional properties matching origin and name, under its lock, into
 * result.
 */
public final class s3 implements Runnable {
    private final c4_2 frontend;
    private final AtomicReference result;
    private final String origin;
    private final String name;

    public s3(c4_2 frontend, AtomicReference result, String origin, String name) {
        this.frontend = frontend;
        this.result = result;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public void run() {
        List<Bundle> found = new ArrayList<>();
        synchronized (frontend) {
            for (Bundle b : frontend.conditional) {
                if (c4_2.matches(b, origin, name)) found.add(b);
            }
        }
        result.set(found);
    }
}
