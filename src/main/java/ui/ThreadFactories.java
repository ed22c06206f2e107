package ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread factories for the app's background executors. */
public final class ThreadFactories {
    /** Makes daemon threads named "app-worker-N". */
    public static final ThreadFactory defaultFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "app-worker-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    };

    private ThreadFactories() {
    }
}
