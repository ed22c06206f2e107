package lib.app.core.applock.service.detector;

/** The applock library's foreground app detector, named here only by the application's log tag map. */
public class ForegroundAppDetector {
}
