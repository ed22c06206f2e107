package lib.app.core.applock.service;

/** The applock library's app lock engine, named here only by the application's log tag map. */
public class AppLockEngine {
}
