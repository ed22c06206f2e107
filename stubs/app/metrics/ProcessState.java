// Stand-in for Firebase Performance's application process state, under the name the app's merged dispatcher classes use; only the
// members they call.
package app.metrics;

/** The app's process state (foreground or background) when a metric was taken. */
public class ProcessState {
    public final int state;

    public ProcessState(int state) {
        this.state = state;
    }
}
