/*
 * Checks the security answer typed on the reset-password screen against the stored one and, on a
 * match, moves on to choosing a new pattern or PIN. The stored answer is read in encrypted form
 * from the app_lock preferences and decrypted with PasswordUtils.lockKey before the comparison. A
 * mismatch shakes the answer field. On success, the next screen gets to_reset set and the reset
 * screen finishes, so Back does not return to it.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;
import com.alsato.security.applock.ui.activity.ChooseLockPatternActivity;
import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;

import app.lock.security.PasswordUtils;
import crypto.CryptoUtils;
import logging.Logger2;

public final class ResetPasswordVerifyListener implements View.OnClickListener {

    public final AppLockResetPasswordActivity activity;

    public ResetPasswordVerifyListener(AppLockResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLockResetPasswordActivity appLockActivity = activity;

        String answer = appLockActivity.answerEditText.getText().toString();
        Logger2 log = PasswordUtils.LOG;
        SharedPreferences answerPreferences = appLockActivity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        String encryptedAnswer = answerPreferences != null ? answerPreferences.getString("encrypted_security_answer", null) : null;
        String expectedAnswer = CryptoUtils.decrypt(PasswordUtils.lockKey, encryptedAnswer);

        // Case is ignored, so a typed "Blue" matches a stored "blue".
        if (!(answer != null && answer.equalsIgnoreCase(expectedAnswer))) {
            Animation shake = AnimationUtils.loadAnimation(appLockActivity, R.anim.th_shake);
            appLockActivity.answerEditText.startAnimation(shake);
        } else {
            Intent intent;
            SharedPreferences preferences = appLockActivity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            // lock_type 1, which is also the value used when the preferences are unavailable or
            // the key is missing, leads to the pattern screen. Any other value leads to the PIN
            // screen.
            boolean patternEnabled = (preferences == null ? 1 : preferences.getInt("lock_type", 1)) == 1;
            if (patternEnabled) {
                intent = new Intent(appLockActivity, ChooseLockPatternActivity.class);
                intent.putExtra("to_reset", true);
            } else {
                intent = new Intent(appLockActivity, ChooseLockPinActivity.class);
                intent.putExtra("to_reset", true);
            }
            appLockActivity.startActivity(intent);
            appLockActivity.finish();
        }
    }
}
