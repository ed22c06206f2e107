/*
 * Dial pad handler for PIN setup that builds the PIN key by key and, on key 100, runs a two-entry
 * flow keyed on the activity's step. In steps 1, 2 and 4 it validates the first entry and moves to
 * step 3. In step 3 it compares against firstPassword, then either saves and closes with RESULT_OK
 * or resets to step 4.
 */
package app.applock.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;
import com.welvelix.common.ui.view.dialpad.DialPadView;
import app.lock.security.PasswordUtils;
import config.LockPreferences;

public final class ChooseLockPinDialPadListener implements DialPadView.b {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinDialPadListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int key) {
        if (key == 100) {
            String password = activity.passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                // Submitting an empty field does nothing, so the step never advances without
                // input.
                return;
            }

            int step = activity.step;
            SharedPreferences prefs;
            int lockType;
            if (step == 2 || step == 1 || step == 4) {
                // validatePassword returns null for an acceptable PIN and an error text otherwise;
                // on an error the rejected text stays in the field and the field shakes.
                String error = activity.validatePassword(password);
                if (error == null) {
                    activity.firstPassword = password;
                    activity.setStep(3);
                } else {
                    activity.hintView.setText(error);
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
                    activity.passwordEdit.startAnimation(shake);
                }

            } else if (step == 3) {
                if (activity.firstPassword.equals(password)) {
                    ChooseLockPinActivity.logger.log("Success to set Lock Pin.");
                    // lock_type in the app_lock preferences reads as 1 when it is missing or when
                    // no preferences object is returned, and it is rewritten as 2 only if it
                    // differs.
                    prefs = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    if (prefs != null) {
                        lockType = prefs.getInt("lock_type", 1);
                    } else {
                        lockType = 1;
                    }
                    if (lockType != 2) {
                        LockPreferences.getInstance(activity).setLockType(2);
                    }

                    // Only the output of PasswordUtils.hashPassword is stored, and the
                    // pattern-enabled flag is switched off.
                    LockPreferences.getInstance(activity).setLockPassword(PasswordUtils.hashPassword(password));
                    LockPreferences.getInstance(activity).setLockPatternEnabled(false);
                    activity.setResult(-1);
                    activity.finish();
                } else {
                    // On a mismatch the first entry is dropped, so both entries must be typed
                    // again starting from step 4.
                    activity.firstPassword = null;
                    activity.setStep(4);
                }
            }

        } else {
            // Any other key is appended as its decimal text; for example, key 7 after "12" gives
            // "127".
            StringBuilder builder = new StringBuilder();
            builder.append(activity.passwordEdit.getText().toString());
            builder.append(key);
            String text = builder.toString();
            activity.passwordEdit.setText(text);
        }
    }
}
