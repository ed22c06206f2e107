package lib.app.core.applock.model;

/** The applock library's locked app info, named here only by the application's log tag map. */
public class LockedAppInfo {
}
