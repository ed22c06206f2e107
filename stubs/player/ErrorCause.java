// Stand-in for the media player library's error cause, under the name the app's merged dispatcher classes use; only the
// members they call.
package player;

/** The cause code of a player error. */
public class ErrorCause {
    public final int code;

    public ErrorCause(int code) {
        this.code = code;
    }
}
