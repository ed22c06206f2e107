package lib.app.core.applock.ui.presenter;

/** The applock library's app lock app list presenter, named here only by the application's log tag map. */
public class AppLockAppListPresenter {
}
