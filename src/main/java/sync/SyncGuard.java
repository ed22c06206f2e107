package sync;

/** Holds the critical-section callback type. */
public class SyncGuard {
    /** Work done while the guard is held; returns its result. */
    public interface CriticalSection<T> {
        T execute();
    }
}
