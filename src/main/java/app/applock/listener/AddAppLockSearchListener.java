/*
 * Title bar button handler that switches the add-app-lock screen's title bar into its search mode
 * when the button is tapped.
 */
package app.applock.listener;

import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class AddAppLockSearchListener implements TitleBar.ButtonClickListener {

    public final AddAppLockActivity activity;

    public AddAppLockSearchListener(AddAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        activity.titleBar.setMode(TitleBar.Mode.Search);
    }
}
