/*
 * Backspace for the PIN setup screen that removes the last character from passwordEdit.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinBackspaceClickListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinBackspaceClickListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String password = activity.passwordEdit.getText().toString();
        int length = password.length();
        // An empty field is left alone, so substring never gets a negative end; for "1234" the
        // text becomes "123".
        if (length > 0) {
            activity.passwordEdit.setText(password.substring(0, length - 1));
        }
    }
}
