// Stand-in for the media player library's playback exception, under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

/** A playback failure: its type, cause and error code. */
public class PlaybackError extends Exception {
    public final int type;
    public final ErrorCause cause;
    public final int errorCode;

    public PlaybackError(int type, ErrorCause cause, int errorCode) {
        super("Playback error " + errorCode);
        this.type = type;
        this.cause = cause;
        this.errorCode = errorCode;
    }
}
