// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking;

import java.util.LinkedHashSet;
import java.util.Set;

/** Fires VAST beacons. */
public class VastBeaconTracker {
    /** The beacons fired; with no network they are only kept. */
    public final LinkedHashSet<Object> fired = new LinkedHashSet<>();

    public static void a(VastBeaconTracker tracker, Set beacons) {
        tracker.fired.addAll(beacons);
    }
}
