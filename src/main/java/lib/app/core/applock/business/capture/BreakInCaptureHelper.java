package lib.app.core.applock.business.capture;

/** The applock library's break in capture helper, named here only by the application's log tag map. */
public class BreakInCaptureHelper {
}
