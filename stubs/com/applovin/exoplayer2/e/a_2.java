// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.e;

/** A binary search seeker; d converts a time to the target time of a search. */
public class a_2 {
    public interface d {
        default long timeUsToTargetTime(long timeUs) {
            return timeUs;
        }
    }
}
