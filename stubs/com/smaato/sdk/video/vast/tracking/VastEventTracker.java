// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import java.util.HashSet;

/** Fires VAST tracking events, each once. */
public class VastEventTracker {
    public final HashSet<Tracking> fired = new HashSet<>();

    /** Marks {@code tracking} fired; true the first time. */
    public static boolean c(VastEventTracker tracker, Tracking tracking) {
        return tracker.fired.add(tracking);
    }
}
