// Stand-in for an SDK UI event source, under the name the app's merged dispatcher classes use; only the
// members they call.
package uievents;

/** Callback hears its events (a marker for the dispatching callbacks). */
public final class EventSource {
    private EventSource() {
    }

    public interface Callback {
    }
}
