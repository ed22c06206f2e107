// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.d;

/** The DRM session manager; a_2 is a session reference that can be released. */
public interface h_2 {
    interface a_2 {
        default void release() {
        }
    }
}
