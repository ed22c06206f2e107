// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A thumbs rating, rebuilt from a Bundle. */
public class ba_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public ba_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ba_2 b(Bundle bundle) {
        return new ba_2(bundle);
    }

    /** A timeline period. */
    public static class c_2 implements com.applovin.exoplayer2.g_2 {
        public final Bundle bundle;

        public c_2(Bundle bundle) {
            this.bundle = bundle;
        }

        public static c_2 b(Bundle bundle) {
            return new c_2(bundle);
        }
    }
}
