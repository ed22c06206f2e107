// Stand-in for the Facebook SDK's gatekeeper loader (com.facebook.internal.o_2, the shrunken name
// the app uses). Nothing is loaded from a server; a queued check runs at once with what is known.
package com.facebook.internal;

/**
 * c(task): runs the task once the switches are loaded (here: now).
 */
public final class o_2 {
    private o_2() {
    }

    public static void c(Runnable task) {
        task.run();
    }
}
