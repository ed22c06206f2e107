package lib.app.core.applock.ui.activity;

/** The applock library's app lock security question activity, named here only by the application's log tag map. */
public class AppLockSecurityQuestionActivity {
}
