// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.b;

/** An audio sink; a_2 dispatches its events (statics are the event lambdas). */
public class g_2 {
    public static class a_2 {
        public final Object listener;

        public a_2(Object listener) {
            this.listener = listener;
        }

        public static void d(a_2 dispatcher, Exception error) {
        }

        public static void g(a_2 dispatcher, String decoderName) {
        }

        public static void h(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }

        public static void j(a_2 dispatcher, Exception error) {
        }
    }
}
