// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module RichMediaLightModuleInterface. */
public class RichMediaLightModuleInterface {
    /** Provides the component "g" from the container. */
    public static Object g(DiConstructor diConstructor) {
        return diConstructor.get("RichMediaLightModuleInterface.g");
    }

    /** Provides the component "o" from the container. */
    public static Object o(DiConstructor diConstructor) {
        return diConstructor.get("RichMediaLightModuleInterface.o");
    }

    /** Provides the component "q" from the container. */
    public static Object q(DiConstructor diConstructor) {
        return diConstructor.get("RichMediaLightModuleInterface.q");
    }

    /** Provides the component "r" from the container. */
    public static Object r(DiConstructor diConstructor) {
        return diConstructor.get("RichMediaLightModuleInterface.r");
    }

    /** Adds this module to the registry. */
    public static void b(DiRegistry registry) {
        registry.addModule("RichMediaLightModuleInterface");
    }

    /** Adds this module to the registry. */
    public static void l(DiRegistry registry) {
        registry.addModule("RichMediaLightModuleInterface");
    }

    /** Adds this module to the registry. */
    public static void p(DiRegistry registry) {
        registry.addModule("RichMediaLightModuleInterface");
    }
}
