// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.e;

import android.net.Uri;
import java.util.Map;

/** Makes extractors (ExtractorsFactory). */
public interface l_2 {
    default h_2[] createExtractors() {
        return new h_2[0];
    }

    default h_2[] a(Uri uri, Map map) {
        return createExtractors();
    }
}
