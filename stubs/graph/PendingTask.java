// Stand-in for a Facebook SDK type (graph request plumbing, renamed package); only the members the dispatchers use.
package graph;

/** A queued piece of request work. */
public interface PendingTask {
    void execute();
}
