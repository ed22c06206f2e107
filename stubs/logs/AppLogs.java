// Stand-in for the app's shared loggers, under the name the app's merged dispatcher classes use; only the
// members they call.
package logs;

/** The app's shared loggers. */
public final class AppLogs {
    public static final logging.Logger2 toolbarLogger = logging.Logger2.create("ToolbarController");
}
