package lib.app.core.applock.ui.presenter;

/** The applock library's break in alert presenter, named here only by the application's log tag map. */
public class BreakInAlertPresenter {
}
