// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

/** Color info, rebuilt from a Bundle. */
public class b implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public b(Bundle bundle) {
        this.bundle = bundle;
    }

    public static b b(Bundle bundle) {
        return new b(bundle);
    }
}
