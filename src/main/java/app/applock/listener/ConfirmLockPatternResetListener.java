/*
 * Title bar button handler on the confirm-lock-pattern screen that opens the reset-password
 * screen. The pattern screen is not finished, so it stays below the new screen.
 */
package app.applock.listener;

import android.content.Intent;

import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;
import com.alsato.security.applock.ui.activity.ConfirmLockPatternActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class ConfirmLockPatternResetListener implements TitleBar.ButtonClickListener {

    public final ConfirmLockPatternActivity activity;

    public ConfirmLockPatternResetListener(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        activity.startActivity(new Intent(activity, AppLockResetPasswordActivity.class));
    }
}
