// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module OMViewabilityPlugin. */
public class OMViewabilityPlugin {
    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("OMViewabilityPlugin.b");
    }

    /** Provides the component "e" from the container. */
    public static Object e(DiConstructor diConstructor) {
        return diConstructor.get("OMViewabilityPlugin.e");
    }
}
