/*
 * Immutable marker for a job that has no handlers; it records only whether the job has started,
 * and toString gives Empty{Active} or Empty{New}.
 */
package coroutines;

/**
 * The state of a job that has no completion handlers yet: either active or not yet started.
 */
public final class EmptyJobState {
    public final boolean isActive;

    public EmptyJobState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
