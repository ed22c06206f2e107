// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.i;

/** A subtitle output buffer. */
public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
