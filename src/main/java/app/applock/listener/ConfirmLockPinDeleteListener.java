/*
 * Backspace handler for the confirm-lock-PIN screen that removes the last character typed into the
 * PIN field.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinDeleteListener implements View.OnClickListener {

    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinDeleteListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmLockPinActivity confirmLockPinActivity = activity;

        String s = confirmLockPinActivity.pinInput.getText().toString();
        // An empty field is left as it is. Otherwise "1234" becomes "123".
        if (s.length() > 0) {
            confirmLockPinActivity.pinInput.setText(s.substring(0, s.length() - 1));
        }
    }
}
