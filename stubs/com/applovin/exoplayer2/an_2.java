// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Player commands, rebuilt from a Bundle. */
public class an_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle bundle;

    public an_2(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A playback position. */
    public static class e_2 implements com.applovin.exoplayer2.g_2 {
        public final Bundle bundle;

        public e_2(Bundle bundle) {
            this.bundle = bundle;
        }

        public static e_2 b(Bundle bundle) {
            return new e_2(bundle);
        }
    }
}
