// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import app.function.BinaryFunction;

/** Compares two values: negative, zero or positive. */
public interface p2_2$a$a extends BinaryFunction {
    int a(Object first, Object second);
}
