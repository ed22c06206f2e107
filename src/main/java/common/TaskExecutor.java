package common;

/**
 * Starts AsyncTasks on the shared thread pool: {@link AsyncTaskRunner} under another name.
 */
public final class TaskExecutor extends AsyncTaskRunner {

    private TaskExecutor() {
    }
}
