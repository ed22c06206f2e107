// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Playback parameters, rebuilt from a Bundle. */
public class aj_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public aj_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static aj_2 c(Bundle bundle) {
        return new aj_2(bundle);
    }
}
