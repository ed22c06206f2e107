package schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors streams run their work on: io for blocking work (reads of system statistics,
 * files, databases).
 */
public final class SchedulerPool {
    public static final ExecutorService io = Executors.newCachedThreadPool();

    private SchedulerPool() {
    }
}
