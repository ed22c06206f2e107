// Stand-in for the player's event listener holder, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** The player's event listener holder. */
public final class Playback {
    /** Player events. */
    public interface Listener {
        default void onSeekProcessed() {
        }
    }
}
