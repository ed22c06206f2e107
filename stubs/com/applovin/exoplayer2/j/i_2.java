// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

/** Track selection override, rebuilt from a Bundle. */
public class i_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public i_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static i_2 b(Bundle bundle) {
        return new i_2(bundle);
    }
}
