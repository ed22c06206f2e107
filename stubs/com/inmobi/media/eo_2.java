// Stand-in for the InMobi SDK (com.inmobi.media): no network; only what the app's dispatchers call.
package com.inmobi.media;

import java.util.List;

/** Watches the visibility of ad views. */
public class eo_2 {
    /** Hears which views became visible and which invisible. */
    public interface c_2 {
        void onVisibilityChanged(List visible, List invisible);
    }
}
