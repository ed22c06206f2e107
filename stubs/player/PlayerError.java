// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package player;

/** An error of the playback thread. */
public class PlayerError extends Exception {
    public PlayerError(String message, Throwable cause) {
        super(message, cause);
    }
}
