package base;

import shared.app.main.common.ui.activity.BaseActivity;

/**
 * Base of the MVP screens: the activity creates the presenter named by its presenter annotation
 * (RequiresPresenter, BindPresenter, WithPresenter ...), binds itself to it as the view in
 * onCreate (before the subclass sets up its views, so the presenter can be called right away)
 * and destroys it in onDestroy. getPresenter() returns that presenter as its contract type P, or
 * null when the screen names none.
 */
public class BaseMvpActivity<P> extends BaseActivity<P> {
}
