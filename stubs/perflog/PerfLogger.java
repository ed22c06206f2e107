// Stand-in for the performance-monitoring SDK's logger (renamed perflog.PerfLogger).
package perflog;

import android.util.Log;

/** Writes the performance SDK's log lines to logcat. */
public class PerfLogger {
    public final String tag;

    public PerfLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
