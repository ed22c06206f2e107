package memorymonitor;

/**
 * Runs a monitor while somebody needs it: the first {@link #acquire()} starts the monitor through
 * its {@link Listener}, the last {@link #release()} stops it.
 */
public class MonitorController {
    /** Starts and stops the actual monitoring. */
    public interface Listener {
        void startMonitoring();

        void stopMonitoring();
    }

    public final Listener listener;
    public int users;

    public MonitorController(Listener listener) {
        this.listener = listener;
    }

    public synchronized void acquire() {
        users++;
        if (users == 1) {
            listener.startMonitoring();
        }
    }

    public synchronized void release() {
        if (users <= 0) {
            return;
        }
        users--;
        if (users == 0) {
            listener.stopMonitoring();
        }
    }
}
