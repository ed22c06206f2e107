// Stand-in for the InMobi SDK (com.inmobi.media): no network; only what the app's dispatchers call.
package com.inmobi.media;

/** Hears that an ad screen should finish. */
public interface y_2 {
    void finish();
}
