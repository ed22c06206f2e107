// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

/** A pending SDK task that the app's dispatcher runs on the main thread. */
public class u7_2 {
    /** What the task does; may be null. */
    public Runnable action;
    public boolean done;

    public u7_2(Runnable action) {
        this.action = action;
    }

    /** Runs {@code task} once. */
    public static void a(u7_2 task) {
        if (task.done) {
            return;
        }
        task.done = true;
        if (task.action != null) {
            task.action.run();
        }
    }
}
