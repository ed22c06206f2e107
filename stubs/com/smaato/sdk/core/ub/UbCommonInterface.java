// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module UbCommonInterface. */
public class UbCommonInterface {
    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("UbCommonInterface.b");
    }

    /** Provides the component "e" from the container. */
    public static Object e(DiConstructor diConstructor) {
        return diConstructor.get("UbCommonInterface.e");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("UbCommonInterface.f");
    }

    /** Adds this module to the registry. */
    public static void d(DiRegistry registry) {
        registry.addModule("UbCommonInterface");
    }

    /** Whether {@code markup} holds markup. */
    public static boolean c(AdMarkup markup) {
        return markup != null && markup.markup != null && !markup.markup.isEmpty();
    }
}
