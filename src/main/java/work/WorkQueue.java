package work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** A queue that runs jobs one after another on its own thread. */
public class WorkQueue {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** A job of the queue; its result is the job's outcome. */
    public interface Callback {
        Object execute();
    }

    public Future<Object> submit(Callback callback) {
        return executor.submit(callback::execute);
    }
}
