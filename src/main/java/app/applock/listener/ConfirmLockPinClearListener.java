/*
 * Long-press handler that empties the PIN field of the confirm-lock-PIN screen. Returning true
 * marks the long press as consumed, so no normal click follows it.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinClearListener implements View.OnLongClickListener {

    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinClearListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.pinInput.setText("");

        return true;
    }
}
