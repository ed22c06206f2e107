package lib.app.core.applock.business.lockingscreen;

/** The applock library's locking screen view helper, named here only by the application's log tag map. */
public class LockingScreenViewHelper {
}
