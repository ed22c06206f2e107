// Stand-in for the event transport library's schedule callback, under the name the app's merged dispatcher classes use; only the
// members they call.
package transport;

/** Told when scheduling an upload failed (null when it worked). */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
