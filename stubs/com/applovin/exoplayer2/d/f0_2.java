// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.d;

/** DRM helper; a() is a no-op release hook. */
public final class f0_2 {
    public static void a() {
    }
}
