// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.ub;

import java.util.HashMap;

/** Keeps bid markup by id. */
public class UbCache {
    public static final HashMap<String, AdMarkup> entries = new HashMap<>();

    /** Whether {@code markup} may be kept (it holds markup). */
    public static boolean a(AdMarkup markup) {
        return UbCommonInterface.c(markup);
    }

    /** Keeps {@code markup} under {@code id}; true when it was new. */
    public static boolean b(UbId id, AdMarkup markup) {
        return entries.put(id.id, markup) == null;
    }
}
