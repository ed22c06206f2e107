// Stand-in for the media player's event dispatcher, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediautil;

/** The media player's event dispatcher. */
public final class Dispatcher {
    /** Runs an event on one target (the player's Consumer). */
    public interface Action {
        void accept(Object target);
    }
}
