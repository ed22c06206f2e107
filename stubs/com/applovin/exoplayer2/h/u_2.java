// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.h;

/** A progressive media source; a_2.b makes a media extractor from an extractor factory. */
public class u_2 {
    public static class a_2 {
        public static s_2 b(com.applovin.exoplayer2.e.l_2 factory) {
            return new s_2() {
            };
        }
    }
}
