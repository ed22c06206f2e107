// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.l;

/** A clock/handler callback; h() reports a state flag. */
public interface h_2 {
    default void h(boolean enabled) {
    }
}
