// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiDataCollectorLayer. */
public class DiDataCollectorLayer {
    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("DiDataCollectorLayer.b");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("DiDataCollectorLayer.f");
    }

    /** Provides the component "g" from the container. */
    public static Object g(DiConstructor diConstructor) {
        return diConstructor.get("DiDataCollectorLayer.g");
    }

    /** Provides the component "i" from the container. */
    public static Object i(DiConstructor diConstructor) {
        return diConstructor.get("DiDataCollectorLayer.i");
    }

    /** Provides the component "k" from the container. */
    public static Object k(DiConstructor diConstructor) {
        return diConstructor.get("DiDataCollectorLayer.k");
    }
}
