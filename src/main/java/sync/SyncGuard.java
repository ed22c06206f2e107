package sync;

/** Runs a critical section while holding a lock, so sections of one guard never overlap. */
public class SyncGuard {
    private final Object lock = new Object();

    /** Work done while the guard is held; returns its result. */
    public interface CriticalSection<T> {
        T execute();
    }

    public <T> T runCriticalSection(CriticalSection<T> section) {
        synchronized (lock) {
            return section.execute();
        }
    }
}
