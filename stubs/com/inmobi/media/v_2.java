// Stand-in for the InMobi SDK (com.inmobi.media): no network; only what the app's dispatchers call.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

/** Handles touches on an ad view: a tap (down then up) counts as a click. */
public class v_2 {
    public int clicks;
    private boolean pressed;

    /** Handles {@code event} on {@code view}; returns true, the touch is always consumed. */
    public static boolean a(v_2 handler, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.pressed = true;
        } else if (action == MotionEvent.ACTION_UP) {
            if (handler.pressed) {
                handler.clicks++;
            }
            handler.pressed = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            handler.pressed = false;
        }
        return true;
    }
}
