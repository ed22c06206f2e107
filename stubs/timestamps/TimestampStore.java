// Stand-in for an SDK timestamp store, under the name the app's merged dispatcher classes use; only the
// members they call.
package timestamps;

import common.Logger;

/** Stores named timestamps; Listener is told to store one. */
public final class TimestampStore {
    public static final Logger logger = new Logger("TimestampStore");

    private TimestampStore() {
    }

    public interface Listener {
        void storeTimestamp(long timestamp, String key);
    }
}
