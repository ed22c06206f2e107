package app.queue;

import java.util.concurrent.Executor;

/** Runs tasks through a {@link TaskQueue}. */
public class TaskRunner {
    /** A task a runner was given (a marker the task callbacks implement). */
    public interface Task {
    }

    public final TaskQueue queue;

    public TaskRunner(Executor executor) {
        this.queue = new TaskQueue(executor);
    }

    public void run(Runnable runnable) {
        queue.execute(runnable);
    }
}
