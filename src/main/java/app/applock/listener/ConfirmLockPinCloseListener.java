/*
 * Click handler that closes the confirm-lock-PIN screen by finishing the activity it was built
 * with.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinCloseListener implements View.OnClickListener {

    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinCloseListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
