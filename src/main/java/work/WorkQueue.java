package work;

/** Holds the job type of a work queue. */
public class WorkQueue {

    /** A job of the queue; its result is the job's outcome. */
    public interface Callback {
        Object execute();
    }
}
