// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module VideoModuleInterface. */
public class VideoModuleInterface {
    /** Provides the component "A" from the container. */
    public static Object A(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.A");
    }

    /** Provides the component "D" from the container. */
    public static Object D(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.D");
    }

    /** Provides the component "I" from the container. */
    public static Object I(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.I");
    }

    /** Provides the component "J" from the container. */
    public static Object J(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.J");
    }

    /** Provides the component "P" from the container. */
    public static Object P(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.P");
    }

    /** Provides the component "Q" from the container. */
    public static Object Q(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.Q");
    }

    /** Provides the component "S" from the container. */
    public static Object S(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.S");
    }

    /** Provides the component "T" from the container. */
    public static Object T(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.T");
    }

    /** Provides the component "c" from the container. */
    public static Object c(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.c");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.f");
    }

    /** Provides the component "j" from the container. */
    public static Object j(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.j");
    }

    /** Provides the component "k" from the container. */
    public static Object k(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.k");
    }

    /** Provides the component "l" from the container. */
    public static Object l(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.l");
    }

    /** Provides the component "r" from the container. */
    public static Object r(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.r");
    }

    /** Provides the component "s" from the container. */
    public static Object s(DiConstructor diConstructor) {
        return diConstructor.get("VideoModuleInterface.s");
    }

    /** Adds this module to the registry. */
    public static void H(DiRegistry registry) {
        registry.addModule("VideoModuleInterface");
    }

    /** Adds this module to the registry. */
    public static void N(DiRegistry registry) {
        registry.addModule("VideoModuleInterface");
    }

    /** Adds this module to the registry. */
    public static void U(DiRegistry registry) {
        registry.addModule("VideoModuleInterface");
    }

    /** Adds this module to the registry. */
    public static void q(DiRegistry registry) {
        registry.addModule("VideoModuleInterface");
    }

    /** Adds this module to the registry. */
    public static void y(DiRegistry registry) {
        registry.addModule("VideoModuleInterface");
    }

    /** Adds the video module {@code module} to the registry. */
    public static void C(VideoModuleInterface module, DiRegistry registry) {
        registry.addModule("VideoModuleInterface");
    }
}
