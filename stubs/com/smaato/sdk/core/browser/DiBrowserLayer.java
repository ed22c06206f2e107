// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiBrowserLayer. */
public class DiBrowserLayer {
    /** Provides the component "a" from the container. */
    public static Object a(DiConstructor diConstructor) {
        return diConstructor.get("DiBrowserLayer.a");
    }

    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("DiBrowserLayer.b");
    }

    /** Provides the component "d" from the container. */
    public static Object d(DiConstructor diConstructor) {
        return diConstructor.get("DiBrowserLayer.d");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("DiBrowserLayer.f");
    }

    /** Adds this module to the registry. */
    public static void e(DiRegistry registry) {
        registry.addModule("DiBrowserLayer");
    }
}
