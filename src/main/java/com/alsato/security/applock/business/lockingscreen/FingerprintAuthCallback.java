/*
 * Passes fingerprint results from FingerprintLockManager to the floating-window lock screen that
 * set FingerprintActivity.listener. Every method reads that static field at call time and does
 * nothing when it is null, so results that arrive after dismissLockingScreen cleared it are
 * dropped. The listener is cast to FloatWindowFingerprintListener to reach the window's callback,
 * root view and LockingView.
 */
package com.alsato.security.applock.business.lockingscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import fingerprint.FingerprintErrorListener;

public final class FingerprintAuthCallback implements FingerprintErrorListener {
    @Override
    public final void onAuthSucceeded() {
        // 指纹认证成功，按密码正确处理
        FingerprintActivity.FingerprintListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FloatWindowFingerprintListener floatListener = (FloatWindowFingerprintListener) listener;
            FloatWindowLockingScreen.LOG.debug("==> onAuthSuccess");
            // Reuses the password-correct path, so the break-in alert check and dismissal happen
            // exactly as for a typed password.
            floatListener.floatWindow.lockingViewCallback.onPasswordCorrect();
        }
    }

    @Override
    public final void onAuthError(int errorType) {
        FingerprintActivity.FingerprintListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FloatWindowFingerprintListener floatListener = (FloatWindowFingerprintListener) listener;
            FloatWindowLockingScreen.LOG.debug("==> onAuthSuccess, errorId: " + errorType);
            // 尝试次数过多时在悬浮窗中显示提示
            if (errorType == 1) {
                // Only error type 1 shows a hint, inside the overlay, because a toast-style
                // message is built into the window itself.
                FloatWindowLockingScreen screen = floatListener.floatWindow;
                String hintText = screen.context.getString(R.string.toast_try_too_many_with_fingerprint);
                View rootView = screen.rootView;
                // The root view is null once the window has been removed, and then the hint is
                // skipped.
                if (rootView != null) {
                    View fingerprintToast = rootView.findViewById(R.id.fingerprint_toast);
                    // The hint view is inflated and added once, then reused for later errors.
                    if (fingerprintToast == null) {
                        fingerprintToast = LayoutInflater.from(screen.context).inflate(R.layout.view_fingerprint_toast, null);
                        screen.rootView.addView(fingerprintToast);
                    }

                    ((TextView) fingerprintToast.findViewById(androidx.media.R.id.text)).setText(hintText);
                    // Opacity is reset first so a repeated error shows the hint again. It then
                    // fades out over 1 s after a 2 s delay.
                    fingerprintToast.setAlpha(1.0F);
                    fingerprintToast.animate().alpha(0.0F).setDuration(1000L).setStartDelay(2000L);
                }
            }
        }
    }

    @Override
    public final void onAuthFailed() {
        // 指纹认证失败，显示震荡
        FingerprintActivity.FingerprintListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FloatWindowFingerprintListener floatListener = (FloatWindowFingerprintListener) listener;
            FloatWindowLockingScreen.LOG.debug("==> onAuthFailed");
            // A failed match only shakes the view and is not passed to onWrongPassword.
            floatListener.floatWindow.lockingView.shakeLockViews();
        }
    }
}
