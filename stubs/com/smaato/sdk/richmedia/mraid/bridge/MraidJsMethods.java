// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;

/** The MRAID JavaScript calls. */
public final class MraidJsMethods {
    public static final String CLOSE = "close";

    private MraidJsMethods() {
    }

    /** Hands the "close" call, with no argument, to {@code handler}. */
    @SuppressWarnings("unchecked")
    public static void h(BiConsumer handler) {
        handler.accept(CLOSE, null);
    }
}
