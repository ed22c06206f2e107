/*
 * Long-press handler that clears the PIN field on the choose-lock-PIN screen. Setting null text
 * shows as empty, and returning true consumes the press.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;

public final class PinClearLongClickListener implements View.OnLongClickListener {

    public final ChooseLockPinActivity activity;

    public PinClearLongClickListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.pinInput.setText(null);
        return true;
    }
}
