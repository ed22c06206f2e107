// Stand-in for an SDK task scheduler, under the name the app's merged dispatcher classes use; only the
// members they call.
package app.executor;

/** Schedules tasks; Listener hears about a scheduled task (a marker for the dispatching callbacks). */
public class TaskScheduler {
    public interface Listener {
    }
}
