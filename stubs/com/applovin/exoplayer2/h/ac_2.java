// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.h;

import android.os.Bundle;

/** A track group, rebuilt from a Bundle. */
public class ac_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public ac_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ac_2 b(Bundle bundle) {
        return new ac_2(bundle);
    }
}
