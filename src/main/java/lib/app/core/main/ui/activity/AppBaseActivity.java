package lib.app.core.main.ui.activity;

import base.BaseMvpActivity;

/**
 * Base of the auto-boost and app-diary screens: an MVP activity (see BaseMvpActivity).
 */
public class AppBaseActivity<P> extends BaseMvpActivity<P> {
}
