// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.a;

/**
 * The analytics collector; its static methods are the per-event lambdas that tell one listener
 * about one event. The stand-in listener has no callbacks, so they do nothing.
 */
public final class a_2 {
    public static void I(b.a_2 eventTime, b listener) {
    }

    public static void h(b.a_2 eventTime, b listener) {
    }

    public static void m(b.a_2 eventTime, b listener) {
    }

    public static void p(b.a_2 eventTime, b listener) {
    }

    public static void q(b.a_2 eventTime, b listener) {
    }

    public static void o(b.a_2 eventTime, Exception error, b listener) {
    }

    public static void s(b.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b listener) {
    }

    public static void i0(b listener, com.applovin.exoplayer2.l.m_2 flags) {
    }
}
