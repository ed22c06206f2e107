// Stand-in for an SDK probe task, under the name the app's merged dispatcher classes use; only the
// members they call.
package probes;

/** A check run in the background; Listener hears its outcome. */
public class ProbeTask {
    public interface Listener {
        void onResult(boolean ok);
    }
}
