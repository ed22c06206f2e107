package lib.app.core.applock.business;

/** The applock library's app lock state monitor, named here only by the application's log tag map. */
public class AppLockStateMonitor {
}
