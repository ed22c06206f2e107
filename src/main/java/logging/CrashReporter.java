package logging;

/**
 * Reports handled exceptions that should not happen: each is logged and passed to the installed
 * {@link ReportHandler} (the crash service, installed at start).
 */
public final class CrashReporter {
    public static final Logger2 logger = Logger2.create(CrashReporter.class);

    /** Passes a reported exception on (for example to the crash service). */
    public interface ReportHandler {
        void report(Throwable throwable);
    }

    /** A party interested in crash reports (a marker; it receives nothing by itself). */
    public interface Listener {
    }

    private static volatile CrashReporter instance;

    public volatile ReportHandler handler;

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        logger.error("Report exception", throwable);
        ReportHandler h = handler;
        if (h != null) {
            try {
                h.report(throwable);
            } catch (RuntimeException e) {
                logger.error("Report handler failed", e);
            }
        }
    }

    public void recordException(Throwable throwable) {
        report(throwable);
    }

    public void logException(Throwable throwable) {
        report(throwable);
    }
}
