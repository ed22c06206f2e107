// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.h;

/** Extracts media for a progressive source; a_2 makes one. */
public interface s_2 {
    interface a_2 {
        default s_2 createProgressiveMediaExtractor() {
            throw new UnsupportedOperationException();
        }
    }
}
