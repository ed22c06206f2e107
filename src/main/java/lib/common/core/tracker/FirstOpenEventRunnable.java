package lib.common.core.tracker;

import android.content.Context;

/** Sends the "first_open" event once per install and marks it sent in the "th_easytracker" preferences. */
public class FirstOpenEventRunnable implements Runnable {
    public final EasyTracker tracker;

    public FirstOpenEventRunnable(EasyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.context == null) {
            return;
        }
        if (tracker.context.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).getBoolean("has_send_first_open_event", false)) {
            return;
        }
        tracker.sendEvent("first_open", null);
        tracker.context.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).edit()
                .putBoolean("has_send_first_open_event", true).apply();
    }
}
