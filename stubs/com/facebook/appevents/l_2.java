// Stand-in for the Facebook SDK app events (com.facebook:facebook-core; events go to Facebook's servers,
// which this build never calls). Obfuscated names kept as the callers write them.
package com.facebook.appevents;

/** When queued app events are flushed (FlushBehavior). */
public enum l_2 {
    AUTO, EXPLICIT_ONLY
}
