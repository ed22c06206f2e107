// Stand-in for the Facebook SDK app events (com.facebook:facebook-core; events go to Facebook's servers,
// which this build never calls). Obfuscated names kept as the callers write them.
package com.facebook.appevents;

/** Why app events are flushed (FlushReason). */
public enum p_2 {
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
