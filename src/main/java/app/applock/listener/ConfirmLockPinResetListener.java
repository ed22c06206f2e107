/*
 * Title bar button handler on the confirm-lock-PIN screen that starts the reset-password screen.
 * The PIN screen is not finished, so it remains in the back stack.
 */
package app.applock.listener;

import android.content.Intent;

import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;
import com.alsato.security.applock.ui.activity.ConfirmLockPinActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class ConfirmLockPinResetListener implements TitleBar.ButtonClickListener {

    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinResetListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        activity.startActivity(new Intent(activity, AppLockResetPasswordActivity.class));
    }
}
