package lib.app.core.applock.ui.fragment;

/** The applock library's app lock list fragment, named here only by the application's log tag map. */
public class AppLockListFragment {
}
