// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A track format, rebuilt from a Bundle. */
public class v_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public v_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static v_2 b(Bundle bundle) {
        return new v_2(bundle);
    }
}
