package fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Passes the platform's fingerprint results to the helper's listener; "too many attempts"
 * (FINGERPRINT_ERROR_LOCKOUT) is reported as error 1. Nothing is reported after a cancel.
 */
public final class AuthenticationCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public static final int FINGERPRINT_ERROR_LOCKOUT = 7;
    public final FingerprintAuthHelper helper;

    public AuthenticationCallback(FingerprintAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        FingerprintErrorListener l = helper.listener;
        if (l != null && !helper.cancelled) {
            l.onSucceeded();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        FingerprintErrorListener l = helper.listener;
        if (l != null && !helper.cancelled) {
            l.onFailed();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        FingerprintAuthHelper.LOG.debug("Fingerprint error " + errMsgId + ": " + errString);
        FingerprintErrorListener l = helper.listener;
        if (l != null && !helper.cancelled) {
            l.onError(errMsgId == FINGERPRINT_ERROR_LOCKOUT ? 1 : 2);
        }
    }
}
