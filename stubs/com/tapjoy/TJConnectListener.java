// Stand-in for the Tapjoy SDK (com.tapjoy): no server, so connecting always fails.
package com.tapjoy;

/** Hears how connecting to Tapjoy went. */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
