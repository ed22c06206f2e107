package crypto;

/**
 * Stands for the app's string protection helper. It holds no working cipher: decrypt returns its
 * input unchanged (stored values are kept as written).
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /** Returns value unchanged. */
    public static String decrypt(String key, String value) {
        return value;
    }
}
