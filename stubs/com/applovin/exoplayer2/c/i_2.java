// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.c;

/** A decoder output buffer; a_2 (its owner) takes it back. */
public class i_2 {
    public long timeUs;

    public interface a_2 {
        default void releaseOutputBuffer(i_2 buffer) {
        }
    }
}
