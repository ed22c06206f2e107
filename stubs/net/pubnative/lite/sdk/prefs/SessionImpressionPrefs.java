// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.prefs;

import java.util.HashMap;

/** Impression counts of the session, by zone. */
public class SessionImpressionPrefs {
    public final HashMap<String, Integer> impressions = new HashMap<>();

    /** Forgets every count. */
    public void nukePrefs() {
        impressions.clear();
    }
}
