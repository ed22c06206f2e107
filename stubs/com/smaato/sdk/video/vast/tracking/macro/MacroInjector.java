// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking.macro;

import java.util.Map;

/** Fills macros in tracking URLs. */
public class MacroInjector {
    /** Puts the value of {@code macro} into {@code url} where "[NAME]" stands. */
    public static String a(MacroInjector injector, Map.Entry macro, String url) {
        return url.replace("[" + macro.getKey() + "]", String.valueOf(macro.getValue()));
    }
}
