package lib.common.core;

/**
 * Maps the app's log level numbers (0 verbose, 1 debug, 2 info, 3 warn, 4 error) to the
 * android.util.Log priorities that the console log printer takes (2 verbose ... 6 error).
 */
public class LogLevelConverter {

    public static int toLogLevel(int level) {
        switch (level) {
            case 0:
                return android.util.Log.VERBOSE;
            case 1:
                return android.util.Log.DEBUG;
            case 2:
                return android.util.Log.INFO;
            case 3:
                return android.util.Log.WARN;
            default:
                return android.util.Log.ERROR;
        }
    }
}
