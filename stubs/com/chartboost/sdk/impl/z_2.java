// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import java.util.ArrayList;

/** Keeps the SDK's tracking events; with no server they are only kept. */
public class z_2 {
    public final ArrayList<q1_2> events = new ArrayList<>();

    /** Records {@code event} in {@code tracker}. */
    public static void a(z_2 tracker, q1_2 event) {
        synchronized (tracker.events) {
            tracker.events.add(event);
        }
    }
}
