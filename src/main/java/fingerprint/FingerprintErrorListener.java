package fingerprint;

/**
 * Result of a fingerprint check. Listeners implement either the short names (onSucceeded ...) or
 * the onAuth* names; the short names fall through to the onAuth* ones.
 */
public interface FingerprintErrorListener {

    default void onSucceeded() {
        onAuthSucceeded();
    }

    default void onFailed() {
        onAuthFailed();
    }

    /** errorType 1: too many attempts; 3: no fingerprint hardware or none enrolled. */
    default void onError(int errorType) {
        onAuthError(errorType);
    }

    default void onAuthSucceeded() {
    }

    default void onAuthFailed() {
    }

    default void onAuthError(int errorType) {
    }
}
