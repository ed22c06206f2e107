// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

/** Ad playback state. */
public class a_2 {
    /** One ad group. */
    public static class a_3 implements com.applovin.exoplayer2.g_2 {
        public final Bundle bundle;

        public a_3(Bundle bundle) {
            this.bundle = bundle;
        }

        public static a_3 b(Bundle bundle) {
            return new a_3(bundle);
        }
    }
}
