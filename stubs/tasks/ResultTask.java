// Stand-in for an SDK task that computes a value, under the name the app's merged dispatcher classes use; only the
// members they call.
package tasks;

/** Computes a value (may throw). */
public interface ResultTask {
    Object compute() throws Exception;
}
