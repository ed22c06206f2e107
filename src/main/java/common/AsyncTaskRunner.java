package common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Starts AsyncTasks on the shared thread pool (so tasks run in parallel, not one after another). An
 * instance is a runner whose {@link #executor} runs posted work (the shared pool unless given).
 */
public class AsyncTaskRunner {
    public final Executor executor;

    public AsyncTaskRunner() {
        this(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public AsyncTaskRunner(Executor executor) {
        this.executor = executor == null ? AsyncTask.THREAD_POOL_EXECUTOR : executor;
    }

    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> execute(AsyncTask<P, ?, ?> task, P... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
