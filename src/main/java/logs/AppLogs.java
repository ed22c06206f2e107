package logs;

/** The app's shared loggers. */
public final class AppLogs {
    public static final logging.Logger2 toolbarLogger = logging.Logger2.create("ToolbarController");
}
