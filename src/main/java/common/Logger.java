package common;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's tagged logger (also known as {@link logging.Logger2}). Each instance carries one tag
 * (usually the simple name of the class that owns it) and writes through {@link android.util.Log}
 * when console output is on and the message level reaches the shared {@link #logLevel}
 * (android.util.Log priorities: 2 verbose ... 6 error). It also holds the application-wide settings
 * MainApplication sets at start and {@link #classTagMap}, the per-class log tags registered in
 * MainApplication.attachBaseContext; those tags stay exactly as registered (encoded).
 */
public class Logger {
    public static final String DEFAULT_TAG = "FancySecurity";
    public static final String TAG = DEFAULT_TAG;
    public static final String TAG_PREFIX = "";
    public static String tagPrefix = TAG_PREFIX;
    /** Lowest android.util.Log priority that is written. */
    public static int logLevel = Log.DEBUG;
    /** When false nothing is written to the console (logcat). */
    public static boolean consoleEnabled = true;

    public final String tag;

    /** Class to registered (encoded) log tag. A logger made for a class in this map uses that tag as is. */
    public static final Map<Class<?>, String> classTagMap = Collections.synchronizedMap(new HashMap<>());
    public static String defaultTag = DEFAULT_TAG;
    public static boolean fileEnabled = false;
    public static int fileLevel = 0;

    public Logger(String tag) {
        this.tag = (tag == null || tag.isEmpty()) ? defaultTag : tag;
    }

    public static Logger create(Class<?> cls) {
        return new Logger(tagOf(cls));
    }

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public static Logger forClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger createLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger fromClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger getLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    /** The tag for a class: its registered tag from {@link #classTagMap} if any (used as is, still
     * encoded; nothing here decodes it), else the class's simple name with the current prefix. */
    public static String tagOf(Class<?> cls) {
        String registered = cls == null ? null : classTagMap.get(cls);
        return registered != null ? registered : tagPrefix + (cls == null ? defaultTag : cls.getSimpleName());
    }

    /** Makes a tag from a raw tag text: the text with the current prefix, or the default tag when empty. */
    public static String formatTag(String raw) {
        return raw == null || raw.isEmpty() ? defaultTag : tagPrefix + raw;
    }

    public static String createTag(String raw) {
        return formatTag(raw);
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Sets the lowest android.util.Log priority written by every logger. */
    public static void setLevel(int level) {
        logLevel = level;
    }

    public static boolean isLoggable(int level) {
        return consoleEnabled && level >= logLevel;
    }

    /** Logs a value (for example a response field) at debug level under the default tag. */
    public static void logValue(Object value) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(defaultTag, String.valueOf(value));
        }
    }

    public void write(int level, String message, Throwable t) {
        if (!isLoggable(level)) {
            return;
        }
        String msg = message == null ? "" : message;
        if (t != null) {
            msg = msg.isEmpty() ? Log.getStackTraceString(t) : msg + '\n' + Log.getStackTraceString(t);
        }
        Log.println(level, tag, msg);
    }

    public void verbose(String message) {
        write(Log.VERBOSE, message, null);
    }

    public void debug(String message) {
        write(Log.DEBUG, message, null);
    }

    public void debug(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void log(String message) {
        write(Log.DEBUG, message, null);
    }

    public void log(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void info(String message) {
        write(Log.INFO, message, null);
    }

    public void info(String message, Throwable t) {
        write(Log.INFO, message, t);
    }

    public void warn(String message) {
        write(Log.WARN, message, null);
    }

    public void warn(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void warning(String message) {
        write(Log.WARN, message, null);
    }

    public void warnWithCause(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void error(String message) {
        write(Log.ERROR, message, null);
    }

    public void error(Throwable t) {
        write(Log.ERROR, null, t);
    }

    public void error(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }

    public void errorWithCause(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }

    public void v(String message) {
        write(Log.VERBOSE, message, null);
    }

    public void d(String message) {
        write(Log.DEBUG, message, null);
    }

    public void d(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void i(String message) {
        write(Log.INFO, message, null);
    }

    public void i(String message, Throwable t) {
        write(Log.INFO, message, t);
    }

    public void w(String message) {
        write(Log.WARN, message, null);
    }

    public void w(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void e(String message) {
        write(Log.ERROR, message, null);
    }

    public void e(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }
}
