// Stands in for the Play-services measurement task that reads user properties; plain stand-in: nothing here sets any, so it finds none.
package i5;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class t3_2 implements Runnable {
    private final AtomicReference result;

    public t3_2(c4_2 frontend, AtomicReference result, String origin, String prefix, boolean includeInternal) {
        this.result = result;
    }

    @Override
    public void run() {
        result.set(new ArrayList<f6_2>());
    }
}
