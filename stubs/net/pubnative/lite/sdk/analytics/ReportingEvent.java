// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.analytics;

import java.util.HashMap;

/** An analytics event of the SDK: a type and its values. */
public class ReportingEvent {
    public final String eventType;
    public final HashMap<String, Object> values = new HashMap<>();

    public ReportingEvent(String eventType) {
        this.eventType = eventType;
    }
}
