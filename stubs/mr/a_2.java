// Stand-in for RxJava's Schedulers, under the shrunken name the app uses (mr.a_2).
package mr;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import uq.g_2;

/**
 * The background schedulers: a (computation: a small fixed pool), b (io: grows as needed),
 * c (one thread, so tasks run in order). Their threads are daemons.
 */
public final class a_2 {
    public static final g_2 a;
    public static final g_2 b;
    public static final g_2 c;

    static {
        a = new PoolScheduler(Executors.newScheduledThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()), daemon("Rx-computation")));
        b = new PoolScheduler(Executors.newScheduledThreadPool(4, daemon("Rx-io")));
        c = new PoolScheduler(Executors.newSingleThreadScheduledExecutor(daemon("Rx-single")));
    }

    private a_2() {
    }

    static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            int count;

            @Override
            public synchronized Thread newThread(Runnable task) {
                Thread thread = new Thread(task, name + "-" + (++count));
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    /** A scheduler over a scheduled executor. */
    public static final class PoolScheduler extends g_2 {
        public final ScheduledExecutorService executor;

        public PoolScheduler(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public void a(Runnable task) {
            executor.execute(task);
        }

        @Override
        public void b(Runnable task, long delay, TimeUnit unit) {
            executor.schedule(task, delay, unit);
        }
    }
}
