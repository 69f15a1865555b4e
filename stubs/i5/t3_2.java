// Stands in for the Play-services measurement task that reads user properties; plain stand-in.
package i5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class t3_2 implements Runnable {
    private final c4_2 frontend;
    private final AtomicReference result;
    private final String origin;
    private final String prefix;
    private final boolean includeInternal;

    public t3_2(c4_2 frontend, AtomicReference result, String origin, String prefix, boolean includeInternal) {
        this.frontend = frontend;
        this.result = result;
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
    }

    // Properties whose name starts with the prefix; internal ones (named "_...") only when asked for.
    @Override
    public void run() {
        List<f6_2> found = new ArrayList<>();
        synchronized (frontend) {
            for (f6_2 p : frontend.userProperties) {
                if ((prefix == null || p.r.startsWith(prefix)) && (includeInternal || !p.r.startsWith("_"))) found.add(p);
            }
        }
        result.set(found);
    }
}
