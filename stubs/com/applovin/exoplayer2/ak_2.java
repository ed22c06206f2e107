// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A playback exception, rebuilt from a Bundle. */
public class ak_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public ak_2(Bundle bundle) {
        this.bundle = bundle;
    }
}
