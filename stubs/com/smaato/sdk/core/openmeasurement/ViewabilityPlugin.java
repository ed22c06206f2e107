// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.openmeasurement;

/** A viewability measurement plugin. */
public interface ViewabilityPlugin {
    String getName();
}
