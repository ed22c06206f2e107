// Stand-in for the Facebook SDK's crash handler (crash reports are kept on the device, nothing is sent), under the name the app's merged dispatcher classes use; only the
// members they call.
package crashhandling;

/** The Facebook SDK's crash handler (crash reports are kept on the device, nothing is sent). */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Object lock = new Object();
    public static CrashHandler instance;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }

    /** Stored crash reports. */
    public static final class Reports {
        /** Would send the stored reports; with no server they stay where they are. */
        public static void sendPending() {
        }
    }
}
