// Stand-in for the Adtiny ads SDK (com.adtiny.core): tells the ads manager when the network is back.
package com.adtiny.core;

import android.net.ConnectivityManager;
import android.net.Network;

/** Registered with ConnectivityManager: a network coming up lets the ads manager load again. */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    public final AdHelper adHelper;

    public NetworkCallback(AdHelper adHelper) {
        this.adHelper = adHelper;
        adHelper.syncAliases();
    }

    @Override
    public void onAvailable(Network network) {
        adHelper.onNetworkAvailable();
    }
}
