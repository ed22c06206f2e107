// Stand-in for the InMobi SDK (com.inmobi.media): no network; only what the app's dispatchers call.
package com.inmobi.media;

import android.app.Activity;

/** An ad screen host: finishing it closes its activity. */
public class cx {
    public final Activity activity;
    public boolean finished;

    public cx(Activity activity) {
        this.activity = activity;
    }

    /** Finishes {@code host} once. */
    public static void a(cx host) {
        if (host.finished) {
            return;
        }
        host.finished = true;
        if (host.activity != null && !host.activity.isFinishing()) {
            host.activity.finish();
        }
    }
}
