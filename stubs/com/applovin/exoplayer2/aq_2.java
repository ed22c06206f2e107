// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A star rating, rebuilt from a Bundle. */
public class aq_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public aq_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static aq_2 b(Bundle bundle) {
        return new aq_2(bundle);
    }
}
