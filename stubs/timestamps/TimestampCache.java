// Stand-in for an SDK timestamp cache, under the name the app's merged dispatcher classes use; only the
// members they call.
package timestamps;

import java.util.HashMap;
import java.util.Map;

/** The stored timestamps by key; UpdatedEvent is posted when one changes. */
public final class TimestampCache {
    private static final TimestampCache INSTANCE = new TimestampCache();

    public final Map<String, Long> timestamps = new HashMap<>();

    public static TimestampCache getInstance() {
        return INSTANCE;
    }

    public static final class UpdatedEvent {
        public final String key;

        public UpdatedEvent(String key) {
            this.key = key;
        }
    }
}
