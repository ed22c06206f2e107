// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A playback error, rebuilt from a Bundle. */
public class am_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public am_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static am_2 b(Bundle bundle) {
        return new am_2(bundle);
    }
}
