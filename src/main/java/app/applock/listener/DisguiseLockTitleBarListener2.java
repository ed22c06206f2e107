/*
 * Title bar callback on the disguise lock screen that calls reset() on the presenter, fetched anew
 * through getPresenter() on each call.
 */
package app.applock.listener;

import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class DisguiseLockTitleBarListener2 implements TitleBar.h_2 {
    public final DisguiseLockActivity activity;

    public DisguiseLockTitleBarListener2(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f() {
        activity.getPresenter().reset();
    }
}
