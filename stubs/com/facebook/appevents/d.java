// Stand-in for the Facebook SDK app events (com.facebook:facebook-core; events go to Facebook's servers,
// which this build never calls). Obfuscated names kept as the callers write them.
package com.facebook.appevents;

/** One app event (AppEvent): its name and when it happened. */
public class d {
    public final String name;
    public final long timeMillis = System.currentTimeMillis();

    public d(String name) {
        this.name = name;
    }
}
