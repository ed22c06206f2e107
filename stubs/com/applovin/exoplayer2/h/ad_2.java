// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.h;

import android.os.Bundle;

/** A track group array, rebuilt from a Bundle. */
public class ad_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public ad_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ad_2 b(Bundle bundle) {
        return new ad_2(bundle);
    }
}
