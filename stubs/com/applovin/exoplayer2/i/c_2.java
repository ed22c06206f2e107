// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.i;

/** A subtitle decoder; a() takes an output buffer back. */
public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
