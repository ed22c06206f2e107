package lib.app.core.applock.business;

/** The applock library's break in alert manager, named here only by the application's log tag map. */
public class BreakInAlertManager {
}
