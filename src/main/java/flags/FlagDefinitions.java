/*
 * Holds a read-only one-element list of ka.r; calling add or remove on ALL throws
 * UnsupportedOperationException, and the private constructor blocks instances.
 */
package flags;

import com.google.android.gms.internal.measurement.ka;

import java.util.Collections;
import java.util.List;

/**
 * Every flag the project defines. Reading ALL loads the definitions before any flag is read.
 */
public final class FlagDefinitions {
    public static final List ALL = Collections.unmodifiableList(Collections.singletonList(ka.r));

    private FlagDefinitions() {
    }
}
