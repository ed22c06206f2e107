// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.e.j;

/** WAV extractor factory method (no extractor is built by this stand-in). */
public final class a_2 {
    public static com.applovin.exoplayer2.e.h_2[] d() {
        return new com.applovin.exoplayer2.e.h_2[0];
    }
}
