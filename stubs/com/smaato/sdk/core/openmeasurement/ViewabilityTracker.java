// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.openmeasurement;

/** Measures the viewability of one ad. */
public interface ViewabilityTracker {
    void trackLoaded();

    void trackImpression();

    void stopTracking();
}
