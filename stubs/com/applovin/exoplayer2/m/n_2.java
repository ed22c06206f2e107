// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.m;

/** Video renderer events; a_2 dispatches them (statics are the event lambdas). */
public class n_2 {
    public static class a_2 {
        public static void a(a_2 dispatcher, Exception error) {
        }

        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }

        public static void h(a_2 dispatcher, com.applovin.exoplayer2.m.o_2 videoSize) {
        }
    }
}
