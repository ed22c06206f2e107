// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import java.util.function.Consumer;

/** Hands a task's result on to a callback. */
public final class o1_2 {
    private o1_2() {
    }

    /** Gives {@code result} to {@code callback} when it takes results (a Consumer). */
    @SuppressWarnings("unchecked")
    public static void a(Object callback, Object result) {
        if (callback instanceof Consumer) {
            ((Consumer<Object>) callback).accept(result);
        }
    }
}
