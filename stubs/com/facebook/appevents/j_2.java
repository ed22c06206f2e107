// Stand-in for the Facebook SDK's app event store (AppEventStore), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps app events that could not be sent yet, per app id. Kept in memory only: nothing is ever
 * sent from this build, so nothing needs to outlive the process.
 */
public final class j_2 {
    public static final Map<a_2, List<d>> persisted = new HashMap<>();

    private j_2() {
    }

    /** Adds the events of appEvents to what is kept for the app. */
    public static synchronized void a(a_2 accessTokenAppId, u_2 appEvents) {
        List<d> kept = persisted.get(accessTokenAppId);
        if (kept == null) {
            kept = new ArrayList<>();
            persisted.put(accessTokenAppId, kept);
        }
        synchronized (appEvents) {
            kept.addAll(appEvents.events);
        }
    }
}
