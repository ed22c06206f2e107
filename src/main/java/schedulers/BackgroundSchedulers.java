package schedulers;

import java.util.concurrent.Executor;

/**
 * Executor for background work of the browser screens.
 */
public final class BackgroundSchedulers {
    public static final Executor io = SchedulerPool.io;

    private BackgroundSchedulers() {
    }
}
