package errors;

/** Helpers for exceptions. */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /** Attaches suppressed to cause (unless they are the same throwable). */
    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        if (cause != null && suppressed != null && cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
