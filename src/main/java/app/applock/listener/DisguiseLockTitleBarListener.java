/*
 * Title bar button handler that asks the disguise lock screen's presenter to toggle disguise lock.
 * The state change and any UI refresh are left to that presenter.
 */
package app.applock.listener;

import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class DisguiseLockTitleBarListener implements TitleBar.ButtonClickListener {

    public final DisguiseLockActivity activity;

    public DisguiseLockTitleBarListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        activity.getPresenter().toggleDisguiseLock();
    }
}
