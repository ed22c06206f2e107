package async;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An AsyncTask with the app's hook names: the work goes in {@link #runInBackground}, the main-thread
 * steps in {@link #onPreRun()} / {@link #onPostRun(Object)} (or their other names
 * {@link #handlePreExecute()} / {@link #handlePostExecute(Object)}). Each task has a
 * {@link #taskId} for logs and views.
 */
public abstract class ManagedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public final String taskId;

    public ManagedAsyncTask() {
        this.taskId = getClass().getSimpleName() + "-" + NEXT_ID.getAndIncrement();
    }

    /** The background work; its result goes to {@link #onPostRun(Object)}. */
    public abstract Result runInBackground(Params... params);

    /** Runs on the main thread before the work. */
    public void onPreRun() {
        handlePreExecute();
    }

    /** Runs on the main thread with the result of the work. */
    public void onPostRun(Result result) {
        handlePostExecute(result);
    }

    public void handlePreExecute() {
    }

    public void handlePostExecute(Result result) {
    }

    /** Starts the task on the shared thread pool. */
    @SafeVarargs
    public final ManagedAsyncTask<Params, Progress, Result> start(Params... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    @Override
    protected final void onPreExecute() {
        onPreRun();
    }

    @Override
    protected final Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        onPostRun(result);
    }
}
