// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Something that can be stored in a Bundle (Bundleable); a_2 rebuilds one (Creator). */
public interface g_2 {
    interface a_2 {
        default g_2 fromBundle_2(Bundle bundle) {
            throw new UnsupportedOperationException();
        }
    }
}
