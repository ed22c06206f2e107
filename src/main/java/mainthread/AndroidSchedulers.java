package mainthread;

import java.util.concurrent.Executor;

/**
 * Executor of the main thread, for delivering results to views.
 */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Executor mainThread() {
        return MainThreadScheduler.get();
    }
}
