// Stand-in for the Facebook SDK's app event retry rules, under the name the app's merged dispatcher classes use; only the
// members they call.
package retry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which response codes drop a batch of events and which put it back for another attempt; at most
 * five retries, then the pending events are cleared.
 */
public final class EventRetryPolicy {
    public static final Set<Integer> skippedCodes = new HashSet<>(Arrays.asList(200, 400, 401));
    public static final Set<Integer> retryCodes = new HashSet<>(Arrays.asList(503, 504, 429));
    public static int retryCount;
    private static final List<Object> pending = new ArrayList<>();

    private EventRetryPolicy() {
    }

    public static List<Object> pendingEvents() {
        return pending;
    }
}
