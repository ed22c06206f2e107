// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A heart rating, rebuilt from a Bundle. */
public class az implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public az(Bundle bundle) {
        this.bundle = bundle;
    }

    public static az c(Bundle bundle) {
        return new az(bundle);
    }
}
