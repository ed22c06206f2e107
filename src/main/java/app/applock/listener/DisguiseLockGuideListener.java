/*
 * Title bar button handler on the disguise lock screen that opens the disguise lock guide screen.
 * The disguise lock screen is not finished, so it keeps running underneath the guide.
 */
package app.applock.listener;

import android.content.Intent;

import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.alsato.security.applock.ui.activity.DisguiseLockGuideActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class DisguiseLockGuideListener implements TitleBar.ButtonClickListener {

    public final DisguiseLockActivity disguiseLockActivity;

    public DisguiseLockGuideListener(DisguiseLockActivity activity) {
        disguiseLockActivity = activity;
    }

    @Override
    public final void onClick() {
        disguiseLockActivity.startActivity(new Intent(disguiseLockActivity, DisguiseLockGuideActivity.class));
    }
}
