// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.analytics.tracker;

import net.pubnative.lite.sdk.analytics.ReportingEvent;

/** Hears the SDK's analytics events. */
public interface ReportingTracker {
    void onEvent(ReportingEvent event);
}
