// Stand-in for a helper of the AdMob Unity mediation adapter (obfuscated com.google.ads.mediation.unity.b)
// as the callers use it: closing streams quietly.
package com.google.ads.mediation.unity;

import java.io.Closeable;
import java.io.IOException;

/** Small I/O helper. */
public class b {
    /** Closes {@code closeable} if it is not null, ignoring any IOException. */
    public static void k(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Closing is best effort.
        }
    }
}
