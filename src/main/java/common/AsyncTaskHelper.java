package common;

/**
 * Starts AsyncTasks on the shared thread pool: {@link AsyncTaskRunner} under another name.
 */
public final class AsyncTaskHelper extends AsyncTaskRunner {

    private AsyncTaskHelper() {
    }
}
