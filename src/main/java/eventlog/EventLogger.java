package eventlog;

import android.util.Log;

/** Logging of the event store, with printf-style messages. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format.replace("%n", "%s"), args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format.replace("%n", "%s"), args));
    }
}
