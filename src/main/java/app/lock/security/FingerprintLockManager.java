/*
 * Process-wide fingerprint lock controller that wraps a FingerprintAuthHelper and keeps its
 * keystore, cipher, key generator, cancellation signal, callback and listener in that helper.
 * initFingerprint creates an AES key in the Android keystore that requires user authentication,
 * initializes a cipher with it, and starts a fingerprint scan bound to that cipher. cancel stops
 * the scan and detaches the callback and the listener. Because the helper holds this state, cancel
 * only has a signal to act on after initFingerprint has reached the scan step.
 */
package app.lock.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import fingerprint.AuthenticationCallback;
import fingerprint.FingerprintAuthHelper;
import fingerprint.FingerprintErrorListener;
import fingerprint.KeyParamsApi24Helper;
import logging.Logger2;

public final class FingerprintLockManager {
    /**
     * The single instance. It holds only application contexts, so it does not keep an activity
     * alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static FingerprintLockManager appContext2;
    public final FingerprintAuthHelper helper;
    public final Context appContext;

    /**
     * Both the stored context and the helper use the application context, whatever kind of context
     * is passed in.
     */
    public FingerprintLockManager(Context c) {
        appContext = c.getApplicationContext();
        helper = new FingerprintAuthHelper(c.getApplicationContext());
    }

    /**
     * The context argument is used only on the first call. Later calls return the existing
     * instance unchanged.
     */
    public static FingerprintLockManager getInstance(Context context) {
        if (appContext2 == null) {
            synchronized (FingerprintLockManager.class) {
                if (appContext2 == null) {
                    appContext2 = new FingerprintLockManager(context);
                }
            }
        }
        return appContext2;
    }

    /**
     * A failure while querying the hardware is logged and counts as unavailable.
     */
    public boolean isAvailable() {
        FingerprintAuthHelper helper = this.helper;
        boolean hardwareDetected;
        try {
            hardwareDetected = helper.fingerprintManager.isHardwareDetected();
        } catch (Exception e) {
            FingerprintAuthHelper.LOG.error(null, e);
            hardwareDetected = false;
        }
        // Enrolled fingerprints are checked only when hardware was detected, because the && stops
        // evaluation early.
        return hardwareDetected && helper.fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * The listener is stored before anything else, so it receives error code 3 when there is no
     * hardware or no enrolled fingerprint. Each failure after that point is only logged, and the
     * method returns without scanning.
     */
    public void initFingerprint(FingerprintErrorListener errorListener) {
        FingerprintAuthHelper helper = this.helper;
        helper.listener = errorListener;
        Logger2 log = FingerprintAuthHelper.LOG;
        FingerprintManagerCompat fingerprintManager = helper.fingerprintManager;
        if (!(fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints())) {
            helper.listener.onError(3);
            log.info("Fingerprint is not available");
            return;
        }

        log.info("==> initFingerPrint");
        int sdkInt = Build.VERSION.SDK_INT;
        boolean keyGenerated = false;
        // The labeled block lets any failed setup step jump straight to the keyGenerated check
        // with the flag still false. Later steps would otherwise use a null keystore, cipher or
        // generator.
        keyInit:
        {
            try {
                helper.keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                log.error("Failed to get an instance of KeyStore", e);
                break keyInit;
            }
            try {
                helper.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                log.error("Failed to get an instance of Cipher", e);
                break keyInit;
            }
            try {
                helper.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                log.error("Failed to get an instance of KeyGenerator", e);
                break keyInit;
            }
            try {
                // The AndroidKeyStore provider must be loaded before keys can be generated in it
                // or read from it.
                helper.keyStore.load(null);
                // The key is created under the alias "default_key" for both encryption and
                // decryption, in CBC mode with PKCS7 padding, matching the cipher transformation
                // requested above. Requiring user authentication is what makes the fingerprint
                // scan necessary before the cipher can be used.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("default_key",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes("CBC").setUserAuthenticationRequired(true)
                        .setEncryptionPaddings("PKCS7Padding");
                // Extra key parameters are applied only on API level 24 and above.
                if (sdkInt >= 24) {
                    KeyParamsApi24Helper.apply(builder);
                }
                helper.keyGenerator.init(builder.build());
                try {
                    helper.keyGenerator.generateKey();
                    keyGenerated = true;
                } catch (Exception e) {
                    log.error("Generate key exception", e);
                }
            } catch (Exception e) {
                log.error(null, e);
            }
        }

        // Only a successful generateKey call sets the flag. Any earlier break or exception ends
        // initialization here, without starting a scan.
        if (!keyGenerated) {
            log.info("Init failed.");
            return;
        }

        // A new signal is created for every scan, and the cancelled flag is reset so that earlier
        // cancellation does not carry over into this scan.
        helper.cancellationSignal = new CancellationSignal();
        helper.cancelled = false;
        Cipher cipher = helper.cipher;
        KeyStore keyStore = helper.keyStore;
        boolean cipherReady = false;
        if (keyStore != null && cipher != null) {
            try {
                keyStore.load(null);
                // Reads the generated key back by its alias and prepares the cipher for
                // encryption. The CryptoObject below needs a cipher that is already initialized.
                cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) helper.keyStore.getKey("default_key", null));
                cipherReady = true;
            } catch (Exception e) {
                log.error("Failed to init Cipher", e);
            }
        }
        if (cipherReady) {
            FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(helper.cipher);
            // An existing callback is reused. cancel sets it to null, so the next scan gets a
            // fresh one.
            if (helper.authCallback == null) {
                helper.authCallback = new AuthenticationCallback(helper);
            }
            try {
                // A flags value of 0 and a null handler are passed. A failure to start the scan is
                // logged, and the listener is not notified.
                helper.fingerprintManager.authenticate(cryptoObject, 0, helper.cancellationSignal, helper.authCallback, null);
            } catch (Exception e) {
                log.error("Fingerprint authenticate failed", e);
            }
        }
    }

    /**
     * Safe to call repeatedly. With no active signal it only clears the callback and the listener.
     */
    public void cancel() {
        FingerprintAuthHelper helper = this.helper;
        CancellationSignal signal = helper.cancellationSignal;
        if (signal != null) {
            helper.cancelled = true;
            try {
                signal.cancel();
            } catch (Exception e) {
                FingerprintAuthHelper.LOG.error("Failed to cancel fingerprint", e);
            }
            // The signal is dropped after use, so a second cancel does not cancel it again.
            helper.cancellationSignal = null;
        }
        helper.authCallback = null;
        helper.listener = null;
    }
}
