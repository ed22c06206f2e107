package schedulers;

import java.util.concurrent.Executor;

/**
 * Executors for reactive work: IO for blocking reads (databases, files).
 */
public final class Schedulers {
    public static final Executor IO = SchedulerPool.io;

    private Schedulers() {
    }
}
