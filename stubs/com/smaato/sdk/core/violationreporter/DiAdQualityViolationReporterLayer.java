// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module DiAdQualityViolationReporterLayer. */
public class DiAdQualityViolationReporterLayer {
    /** Provides the component "a" from the container. */
    public static Object a(DiConstructor diConstructor) {
        return diConstructor.get("DiAdQualityViolationReporterLayer.a");
    }

    /** Provides the component "c" from the container. */
    public static Object c(DiConstructor diConstructor) {
        return diConstructor.get("DiAdQualityViolationReporterLayer.c");
    }

    /** Provides the component "e" from the container. */
    public static Object e(DiConstructor diConstructor) {
        return diConstructor.get("DiAdQualityViolationReporterLayer.e");
    }

    /** Adds this module to the registry. */
    public static void b(DiRegistry registry) {
        registry.addModule("DiAdQualityViolationReporterLayer");
    }
}
