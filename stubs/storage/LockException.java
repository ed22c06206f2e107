// Stand-in for the event transport library's lock timeout exception, under the name the app's merged dispatcher classes use; only the
// members they call.
package storage;

/** Thrown when the store lock could not be taken in time. */
public class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
