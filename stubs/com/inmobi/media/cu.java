// Stand-in for the InMobi SDK (com.inmobi.media): no network; only what the app's dispatchers call.
package com.inmobi.media;

import java.util.ArrayList;

/** Fires tracking URLs; with no network they are only kept. */
public class cu {
    public final ArrayList<String> firedUrls = new ArrayList<>();

    /** Fires {@code url} through {@code tracker}; null tracker or url does nothing. */
    public static void b(cu tracker, String url) {
        if (tracker == null || url == null) {
            return;
        }
        synchronized (tracker.firedUrls) {
            tracker.firedUrls.add(url);
        }
    }
}
