// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastBeacon;
import java.util.Collections;

/** Makes beacon trackers. */
public class VastBeaconTrackerCreator {
    /** A tracker that has {@code beacon} to fire. */
    public static Object a(VastBeacon beacon) {
        VastBeaconTracker tracker = new VastBeaconTracker();
        VastBeaconTracker.a(tracker, Collections.singleton(beacon));
        return tracker;
    }
}
