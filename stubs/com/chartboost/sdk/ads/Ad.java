// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.ads;

/** A Chartboost ad for a location. */
public interface Ad {
    String getLocation();
}
