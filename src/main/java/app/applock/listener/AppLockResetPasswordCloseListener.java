/*
 * Click handler that closes the app lock reset-password screen by finishing the activity it holds,
 * with no further cleanup.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;

public final class AppLockResetPasswordCloseListener implements View.OnClickListener {

    public final AppLockResetPasswordActivity activity;

    public AppLockResetPasswordCloseListener(AppLockResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
