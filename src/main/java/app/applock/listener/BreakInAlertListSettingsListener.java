/*
 * Title bar callback that opens BreakInAlertSettingActivity from the break-in alert list, using an
 * explicit Intent built on the list activity.
 */
package app.applock.listener;

import android.content.Intent;

import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertSettingActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class BreakInAlertListSettingsListener implements TitleBar.h_2 {
    public final BreakInAlertListActivity activity;

    public BreakInAlertListSettingsListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f() {
        // The list activity is not finished, so it stays on the back stack beneath the settings
        // screen.
        activity.startActivity(new Intent(activity, BreakInAlertSettingActivity.class));
    }
}
