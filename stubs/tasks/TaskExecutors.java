// Stand-in for Play services Tasks' executors (com.google.android.gms.tasks.TaskExecutors, renamed package).
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared executor of task continuations. */
public final class TaskExecutors {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
