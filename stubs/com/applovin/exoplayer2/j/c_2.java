// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

/** Track selection parameters. */
public class c_2 {
    /** Selection override. */
    public static class c_3 implements com.applovin.exoplayer2.g_2 {
        public final Bundle bundle;

        public c_3(Bundle bundle) {
            this.bundle = bundle;
        }

        public static c_3 d(Bundle bundle) {
            return new c_3(bundle);
        }
    }
}
