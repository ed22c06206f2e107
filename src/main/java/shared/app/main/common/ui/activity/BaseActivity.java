package shared.app.main.common.ui.activity;

import mvpui.ThinkActivity;

/**
 * Plain base of the app's screens. Everything it does comes from ThinkActivity: the optional
 * presenter named by a presenter annotation, getContext() and the safe dialog helpers
 * (showDialogFragment / showDialogFragmentSafely / dismissDialogFragmentSafely).
 */
public class BaseActivity<P> extends ThinkActivity<P> {
}
