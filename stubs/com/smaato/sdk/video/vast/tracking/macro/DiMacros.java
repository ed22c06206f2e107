// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiMacros. */
public class DiMacros {
    /** Provides the component "a" from the container. */
    public static Object a(DiConstructor diConstructor) {
        return diConstructor.get("DiMacros.a");
    }

    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("DiMacros.b");
    }

    /** Provides the component "g" from the container. */
    public static Object g(DiConstructor diConstructor) {
        return diConstructor.get("DiMacros.g");
    }

    /** Provides the component "h" from the container. */
    public static Object h(DiConstructor diConstructor) {
        return diConstructor.get("DiMacros.h");
    }

    /** Provides the component "j" from the container. */
    public static Object j(DiConstructor diConstructor) {
        return diConstructor.get("DiMacros.j");
    }

    /** Provides the component "k" from the container. */
    public static Object k(DiConstructor diConstructor) {
        return diConstructor.get("DiMacros.k");
    }

    /** Adds this module to the registry. */
    public static void c(DiRegistry registry) {
        registry.addModule("DiMacros");
    }

    /** Adds this module to the registry. */
    public static void o(DiRegistry registry) {
        registry.addModule("DiMacros");
    }
}
