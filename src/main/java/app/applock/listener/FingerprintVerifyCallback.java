/*
 * Reacts to fingerprint results for an unlock screen. A failed match shakes the screen's shake
 * target view, and an error with retryTimes of exactly 1 shows a too-many-attempts toast. Success
 * carries out the screen's purpose and then finishes the screen.
 */
package app.applock.listener;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import fingerprint.FingerprintErrorListener;

public final class FingerprintVerifyCallback implements FingerprintErrorListener {

    public final AppLockBaseActivity activity;

    public FingerprintVerifyCallback(AppLockBaseActivity appLockBaseActivity) {
        activity = appLockBaseActivity;
    }

    @Override
    public final void onFailed() {
        AppLockBaseActivity presenter = activity;
        presenter.getClass();
        Animation loadAnimation = AnimationUtils.loadAnimation(presenter, R.anim.shake);
        presenter.getShakeTargetView().startAnimation(loadAnimation);
    }

    @Override
    public final void onError(int retryTimes) {
        if (retryTimes == 1) {
            Toast.makeText(activity, activity.getString(R.string.toast_try_too_many_with_fingerprint), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSucceeded() {
        AppLockBaseActivity presenter1 = activity;

        // handlePurpose must run first. It sets handled, which finish checks, so a purpose 4
        // screen closes instead of redirecting to the main screen.
        presenter1.handlePurpose();
        presenter1.finish();
    }
}
