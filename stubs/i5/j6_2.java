// Stands in for the Play-services measurement utils (event ids, property bundles); plain stand-in.
package i5;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class j6_2 {
    private final AtomicLong lastEventId = new AtomicLong();

    // A new event id on each call.
    public long n0() {
        return lastEventId.incrementAndGet();
    }

    // Copies of the given property bundles.
    public static List s(List properties) {
        ArrayList<Bundle> copies = new ArrayList<>(properties.size());
        for (Object b : properties) copies.add(new Bundle((Bundle) b));
        return copies;
    }
}
