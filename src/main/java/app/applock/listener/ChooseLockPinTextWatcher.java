/*
 * Text watcher that updates the PIN screen's hint while the first entry is typed in steps 1, 2 and
 * 4. It reads the text from passwordEdit rather than from the Editable it is given.
 */
package app.applock.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinTextWatcher implements TextWatcher {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinTextWatcher(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String password = activity.passwordEdit.getText().toString();
        int step = activity.step;
        // In step 3, where the second entry is compared, and in any other step the hint is left
        // untouched.
        if (step != 2 && step != 1 && step != 4) {
            return;
        }

        int length = password.length();
        if (length <= 0) {
            return;
        }

        // Below four characters it shows the too-short message with 4 filled in, so "12" gets that
        // message. From four characters on, it shows either the validatePassword error or the
        // press-continue prompt; an empty field keeps the earlier hint.
        if (length < 4) {
            String tooShort = activity.getString(R.string.lockpassword_passcode_too_short, new Object[]{Integer.valueOf(4)});
            activity.hintView.setText(tooShort);
        } else {
            String error = activity.validatePassword(password);
            if (error != null) {
                activity.hintView.setText(error);
            } else {
                activity.hintView.setText(R.string.lockpassword_press_continue);
            }

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
