// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.i;

/** A simple subtitle decoder; a() releases an output buffer. */
public class d_2 {
    public void a(k_2 buffer) {
    }
}
