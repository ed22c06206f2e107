// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.dns;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiDns. */
public class DiDns {
    /** Provides the component "c" from the container. */
    public static Object c(DiConstructor diConstructor) {
        return diConstructor.get("DiDns.c");
    }

    /** Provides the component "d" from the container. */
    public static Object d(DiConstructor diConstructor) {
        return diConstructor.get("DiDns.d");
    }

    /** Provides the component "e" from the container. */
    public static Object e(DiConstructor diConstructor) {
        return diConstructor.get("DiDns.e");
    }

    /** Adds this module to the registry. */
    public static void a(DiRegistry registry) {
        registry.addModule("DiDns");
    }
}
