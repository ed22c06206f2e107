// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module CoreModuleInterface. */
public class CoreModuleInterface {
    /** Provides the component "A" from the container. */
    public static Object A(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.A");
    }

    /** Provides the component "D" from the container. */
    public static Object D(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.D");
    }

    /** Provides the component "G" from the container. */
    public static Object G(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.G");
    }

    /** Provides the component "b" from the container. */
    public static Object b(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.b");
    }

    /** Provides the component "d" from the container. */
    public static Object d(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.d");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.f");
    }

    /** Provides the component "g" from the container. */
    public static Object g(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.g");
    }

    /** Provides the component "i" from the container. */
    public static Object i(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.i");
    }

    /** Provides the component "j" from the container. */
    public static Object j(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.j");
    }

    /** Provides the component "k" from the container. */
    public static Object k(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.k");
    }

    /** Provides the component "l" from the container. */
    public static Object l(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.l");
    }

    /** Provides the component "m" from the container. */
    public static Object m(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.m");
    }

    /** Provides the component "n" from the container. */
    public static Object n(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.n");
    }

    /** Provides the component "o" from the container. */
    public static Object o(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.o");
    }

    /** Provides the component "r" from the container. */
    public static Object r(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.r");
    }

    /** Provides the component "z" from the container. */
    public static Object z(DiConstructor diConstructor) {
        return diConstructor.get("CoreModuleInterface.z");
    }
}
