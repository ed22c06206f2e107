// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.openmeasurement;

import android.view.View;
import java.util.ArrayList;

/** Measures the viewability of a video ad. */
public class OMVideoViewabilityTracker {
    /** Views over the video that measurement must ignore. */
    public static final ArrayList<View> obstructions = new ArrayList<>();

    /** Adds {@code view} as such a view. */
    public static void a(View view) {
        if (!obstructions.contains(view)) {
            obstructions.add(view);
        }
    }
}
