// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.analytics;

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

import java.util.ArrayList;

/** Passes the SDK's analytics events to its trackers (nothing is sent anywhere). */
public class ReportingController {
    public final ArrayList<ReportingTracker> trackers = new ArrayList<>();

    /** Adds {@code tracker} to {@code controller}; null does nothing. */
    public static void a(ReportingController controller, ReportingTracker tracker) {
        if (controller != null && tracker != null && !controller.trackers.contains(tracker)) {
            controller.trackers.add(tracker);
        }
    }

    /** Tells every tracker of {@code controller} about {@code event}. */
    public static void b(ReportingController controller, ReportingEvent event) {
        for (ReportingTracker tracker : new ArrayList<>(controller.trackers)) {
            tracker.onEvent(event);
        }
    }
}
