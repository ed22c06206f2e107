// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.b;

import android.os.Bundle;

/** Audio attributes, rebuilt from a Bundle. */
public class d implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public d(Bundle bundle) {
        this.bundle = bundle;
    }

    public static d b(Bundle bundle) {
        return new d(bundle);
    }
}
