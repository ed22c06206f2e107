// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.d;

/** A DRM session event listener; a_2 dispatches its events. */
public class g_2 {
    public static class a_2 {
        public void a() {
        }

        public void b() {
        }

        public static void c(a_2 dispatcher, g_2 listener) {
        }

        public static void e(a_2 dispatcher, g_2 listener) {
        }

        public static void f(a_2 dispatcher, g_2 listener) {
        }
    }
}
