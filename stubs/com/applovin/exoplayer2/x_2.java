// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A percentage rating, rebuilt from a Bundle. */
public class x_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public x_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static x_2 c(Bundle bundle) {
        return new x_2(bundle);
    }
}
