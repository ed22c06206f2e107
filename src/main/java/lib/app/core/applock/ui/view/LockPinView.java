package lib.app.core.applock.ui.view;

/** The applock library's lock pin view, named here only by the application's log tag map. */
public class LockPinView {
}
