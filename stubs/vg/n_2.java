// Stand-in for the media player library's load event info (LoadEventInfo), under the name the app's merged dispatcher classes use; only the
// members they call.
package vg;

/** What a media load was: its task id and elapsed time. */
public class n_2 {
    public final long loadTaskId;
    public final long elapsedRealtimeMs;

    public n_2(long loadTaskId, long elapsedRealtimeMs) {
        this.loadTaskId = loadTaskId;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }
}
