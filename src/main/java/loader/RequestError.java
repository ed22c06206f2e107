package loader;

/** Why an image request failed: a code (HTTP status or 100x loader code), a message and the cause. */
public class RequestError {
    public final int code;
    public final String message;
    public final Throwable cause;

    public RequestError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
