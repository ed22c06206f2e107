// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.openmeasurement;

/** Measures the viewability of an HTML ad. */
public class OMWebViewViewabilityTracker implements ViewabilityTracker {
    public boolean loaded;
    public boolean impression;
    public boolean tracking = true;

    @Override
    public void trackLoaded() {
        loaded = true;
    }

    @Override
    public void trackImpression() {
        impression = true;
    }

    @Override
    public void stopTracking() {
        tracking = false;
    }

    /** Ends the session of {@code tracker}. */
    public static void a(OMWebViewViewabilityTracker tracker) {
        tracker.stopTracking();
    }
}
