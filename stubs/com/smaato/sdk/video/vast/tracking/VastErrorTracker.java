// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking;

import java.util.ArrayList;

/** Reports VAST errors. */
public class VastErrorTracker {
    /** The error codes reported; with no network they are only kept. */
    public final ArrayList<String> reported = new ArrayList<>();

    public static void a(VastErrorTracker tracker, String errorCode) {
        tracker.reported.add(errorCode);
    }
}
