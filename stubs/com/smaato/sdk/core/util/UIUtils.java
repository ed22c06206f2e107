// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util;

import android.util.DisplayMetrics;

/** Screen helpers. */
public final class UIUtils {
    private UIUtils() {
    }

    /** The screen width in dp. */
    public static Integer b(DisplayMetrics metrics) {
        return Math.round(metrics.widthPixels / metrics.density);
    }
}
