// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiLocationAware. */
public class DiLocationAware {
    /** Provides the component "a" from the container. */
    public static Object a(DiConstructor diConstructor) {
        return diConstructor.get("DiLocationAware.a");
    }

    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("DiLocationAware.b");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("DiLocationAware.f");
    }

    /** Adds this module to the registry. */
    public static void d(DiRegistry registry) {
        registry.addModule("DiLocationAware");
    }
}
