// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.lifecycle;

import java.util.ArrayList;

/** A lifecycle that keeps its observers. */
public class AndroidXLifecycle extends Lifecycle {
    public final ArrayList<Observer> observers = new ArrayList<>();

    /** Adds {@code observer} to {@code lifecycle}. */
    public static void a(AndroidXLifecycle lifecycle, Observer observer) {
        if (!lifecycle.observers.contains(observer)) {
            lifecycle.observers.add(observer);
        }
    }
}
