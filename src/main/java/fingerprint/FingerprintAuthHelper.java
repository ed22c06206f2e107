package fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import logging.Logger2;

/**
 * State of one fingerprint check: the platform manager, the key and cipher bound to the
 * fingerprint, the cancel signal, and who gets the result (FingerprintLockManager drives it).
 */
public final class FingerprintAuthHelper {
    public static final Logger2 LOG = Logger2.create(FingerprintAuthHelper.class);

    public final FingerprintManagerCompat fingerprintManager;
    public FingerprintErrorListener listener;
    public KeyStore keyStore;
    public Cipher cipher;
    public KeyGenerator keyGenerator;
    public CancellationSignal cancellationSignal;
    public boolean cancelled;
    public AuthenticationCallback authCallback;

    public FingerprintAuthHelper(Context context) {
        fingerprintManager = FingerprintManagerCompat.from(context);
    }
}
