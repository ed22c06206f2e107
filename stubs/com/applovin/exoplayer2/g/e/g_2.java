// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.g.e;

/** ID3 decoder; a_2 decides which frames to decode. */
public class g_2 {
    public interface a_2 {
        default boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
            return true;
        }
    }

    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
