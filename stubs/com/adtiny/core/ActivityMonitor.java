// Stand-in for the Adtiny ads SDK (com.adtiny.core): the activity monitor's listener kind.
package com.adtiny.core;

import android.app.Activity;

/** Passes activity events on to its listeners. */
public final class ActivityMonitor {
    private ActivityMonitor() {
    }

    /** Hears an activity event. */
    public interface Listener {
        void dispatchActivityEvent(Activity activity);
    }
}
