/*
 * Title bar callback on the after-unlock alerts screen that launches BreakInAlertSettingActivity
 * through an explicit Intent.
 */
package app.applock.listener;

import android.content.Intent;

import com.alsato.security.applock.ui.activity.BreakInAlertSettingActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class BreakInAlertsAfterUnlockSettingsListener implements TitleBar.h_2 {
    public final BreakInAlertsAfterUnlockActivity activity;

    public BreakInAlertsAfterUnlockSettingsListener(BreakInAlertsAfterUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f() {
        // This is the same target as the list screen's settings callback; the current activity
        // keeps running underneath it.
        activity.startActivity(new Intent(activity, BreakInAlertSettingActivity.class));
    }
}
