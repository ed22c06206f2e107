// Stand-in for the Facebook SDK's event tracker switch, under the name the app's merged dispatcher classes use; only the
// members they call.
package tracking;

/** Whether events are tracked. */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static volatile boolean enabled;

    private EventTracker() {
    }
}
