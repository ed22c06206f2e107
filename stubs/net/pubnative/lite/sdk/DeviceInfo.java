// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk;

/** What the SDK knows about the device: its advertising id and whether tracking is limited. */
public class DeviceInfo {
    public String advertisingId;
    public boolean limitTracking;

    /** Stores the advertising id lookup result in {@code info}. */
    public static void a(DeviceInfo info, String advertisingId, Boolean limitTracking) {
        info.advertisingId = advertisingId;
        info.limitTracking = limitTracking != null && limitTracking;
    }
}
