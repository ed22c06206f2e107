// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.db;

/** Hears that the SDK's database was reset. */
public interface OnDatabaseResetListener {
    void onDatabaseReset();
}
