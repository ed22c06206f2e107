// Stand-in for the Facebook SDK's event monitor switch, under the name the app's merged dispatcher classes use; only the
// members they call.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether events are monitored. */
public final class EventMonitor {
    public static final EventMonitor INSTANCE = new EventMonitor();
    public static final AtomicBoolean enabledFlag = new AtomicBoolean(false);

    private EventMonitor() {
    }
}
