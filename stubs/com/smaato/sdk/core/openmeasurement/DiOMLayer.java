// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

/** The open measurement dependency module. */
public class DiOMLayer {
    /** Adds {@code plugin} to the registry. */
    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {
        registry.addModule(plugin.getName());
    }
}
