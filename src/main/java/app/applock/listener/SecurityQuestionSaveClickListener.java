/*
 * Save click for the security question screen. A blank answer is rejected with a shake animation.
 * Otherwise the question and a hash of the answer are stored in LockPreferences and the screen
 * closes.
 */
package app.applock.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.SecurityQuestionActivity;
import hashutils.HashUtils;
import app.lock.security.PasswordUtils;
import config.LockPreferences;

public final class SecurityQuestionSaveClickListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionSaveClickListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An answer made only of whitespace counts as empty, because the text is trimmed before
        // the length check.
        if (activity.answerEdit.getText().toString().trim().length() <= 0) {
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
            activity.answerEdit.startAnimation(shake);
        } else {
            String question = activity.questionView.getText().toString().trim();
            String answer = activity.answerEdit.getText().toString().trim();
            // The trimmed answer is stored encrypted with the lock key. The question is passed as
            // it is.
            String answerHash = HashUtils.hash(PasswordUtils.lockKey, answer);
            // Only the result of HashUtils.hash over PasswordUtils.lockKey and the trimmed answer
            // is saved, so " blue " is hashed as "blue".
            LockPreferences.getInstance(activity).setSecurityQuestion(question, answerHash);
            activity.finish();
        }
    }
}
