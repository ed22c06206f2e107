// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.l;

/** A set of listeners (ListenerSet); a_2 is one event for a listener, b the end-of-iteration event. */
public class p_2 {
    public interface a_2<T> {
        default void invoke(T listener) {
        }
    }

    public interface b<T> {
        default void invoke(T listener, m_2 flags) {
        }
    }
}
