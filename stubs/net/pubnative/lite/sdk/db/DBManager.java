// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.db;

import java.util.ArrayList;

/** The SDK's store of pending reports, kept in memory. */
public class DBManager {
    public final ArrayList<String> rows = new ArrayList<>();

    /** Deletes every row. */
    public void nukeTable() {
        synchronized (rows) {
            rows.clear();
        }
    }
}
