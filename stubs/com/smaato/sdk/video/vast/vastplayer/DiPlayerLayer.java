// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiPlayerLayer. */
public class DiPlayerLayer {
    /** Provides the component "A" from the container. */
    public static Object A(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.A");
    }

    /** Provides the component "c" from the container. */
    public static Object c(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.c");
    }

    /** Provides the component "d" from the container. */
    public static Object d(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.d");
    }

    /** Provides the component "j" from the container. */
    public static Object j(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.j");
    }

    /** Provides the component "m" from the container. */
    public static Object m(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.m");
    }

    /** Provides the component "o" from the container. */
    public static Object o(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.o");
    }

    /** Provides the component "p" from the container. */
    public static Object p(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.p");
    }

    /** Provides the component "q" from the container. */
    public static Object q(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.q");
    }

    /** Provides the component "t" from the container. */
    public static Object t(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.t");
    }

    /** Provides the component "u" from the container. */
    public static Object u(DiConstructor diConstructor) {
        return diConstructor.get("DiPlayerLayer.u");
    }

    /** Adds this module to the registry. */
    public static void g(DiRegistry registry) {
        registry.addModule("DiPlayerLayer");
    }

    /** Adds this module to the registry. */
    public static void l(DiRegistry registry) {
        registry.addModule("DiPlayerLayer");
    }

    /** Adds this module to the registry. */
    public static void s(DiRegistry registry) {
        registry.addModule("DiPlayerLayer");
    }

    /** Adds this module to the registry. */
    public static void y(DiRegistry registry) {
        registry.addModule("DiPlayerLayer");
    }
}
