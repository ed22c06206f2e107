package mainthread;

import java.util.concurrent.Executor;

/**
 * Executor of the main thread.
 */
public final class MainThreadSchedulers {
    private MainThreadSchedulers() {
    }

    public static Executor mainThread() {
        return MainThreadScheduler.get();
    }
}
