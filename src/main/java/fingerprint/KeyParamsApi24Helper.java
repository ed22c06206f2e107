package fingerprint;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;

/**
 * API 24 key option: a newly enrolled fingerprint invalidates the key.
 */
@TargetApi(24)
public final class KeyParamsApi24Helper {
    private KeyParamsApi24Helper() {
    }

    public static void apply(KeyGenParameterSpec.Builder builder) {
        builder.setInvalidatedByBiometricEnrollment(true);
    }
}
