// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.l;

/** A set of flags (FlagSet). */
public class m_2 {
    public final android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();

    public boolean a(int flag) {
        return flags.get(flag);
    }
}
