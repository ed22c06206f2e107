// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.e.f;

/** MP3 extractor; f() is its frame header predicate (accepts nothing here). */
public final class d {
    public static com.applovin.exoplayer2.e.h_2[] e() {
        return new com.applovin.exoplayer2.e.h_2[0];
    }

    public static boolean f(int a, int b, int c, int d, int e) {
        return false;
    }
}
