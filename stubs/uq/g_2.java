// Stand-in for RxJava's Scheduler, under the shrunken name the app uses (uq.g_2).
package uq;

import java.util.concurrent.TimeUnit;

/**
 * Runs work somewhere: on a thread pool, or on the main thread.
 */
public abstract class g_2 {
    /** Runs task as soon as possible. */
    public abstract void a(Runnable task);

    /** Runs task after delay. */
    public abstract void b(Runnable task, long delay, TimeUnit unit);
}
