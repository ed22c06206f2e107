// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.e;

/** A timestamp adjuster; a() maps a stream time to a target time. */
public class p_2 {
    public long offsetUs;

    public long a(long timeUs) {
        return timeUs + offsetUs;
    }
}
