// Stand-in for Firebase Performance's logger, under the name the app's merged dispatcher classes use; only the
// members they call.
package app.timing;

import android.util.Log;

/** Logs under one tag. */
public class TimerLogger {
    public final String tag;

    public TimerLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
