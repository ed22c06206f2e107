/*
 * Continue click on the initial setup screen. It passes the adapter's selectedApps set to the
 * router under the init_applock_pattern selected_apps path, then opens InitLockPatternActivity and
 * finishes itself.
 */
package app.applock.listener;

import android.content.Intent;
import android.view.View;

import com.alsato.security.applock.ui.activity.InitAppLockActivity;
import com.alsato.security.applock.ui.activity.InitLockPatternActivity;
import router.Router;

import java.util.HashSet;

public final class InitAppLockPatternClickListener implements View.OnClickListener {
    public final InitAppLockActivity activity;

    public InitAppLockPatternClickListener(InitAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HashSet selectedApps = activity.adapter.selectedApps;
        Intent intent = new Intent(activity, InitLockPatternActivity.class);
        // Hand the selected apps over to the pattern setup screen
        Router.getInstance().navigate(selectedApps, "init_applock_pattern://selected_apps");
        // The router call comes before startActivity, so the set is handed over before the pattern
        // screen is launched.
        activity.startActivity(intent);
        activity.finish();
    }
}
