// Stand-in for an ExoPlayer type inside the AppLovin SDK (obfuscated name, kept as the callers write it);
// only the members the app's merged-lambda dispatchers use.
package com.applovin.exoplayer2.m;

/** Video frame release helper; b.a_2 hears display changes. */
public class m_2 {
    public android.view.Display display;

    public static void a(m_2 helper, android.view.Display display) {
        helper.display = display;
    }

    public static class b {
        public interface a_2 {
            default void onDisplayChanged(android.view.Display display) {
            }
        }
    }
}
