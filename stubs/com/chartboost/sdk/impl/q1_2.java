// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

/** A tracking event of the SDK. */
public class q1_2 {
    public final String name;

    public q1_2(String name) {
        this.name = name;
    }
}
