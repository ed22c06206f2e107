// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package player;

/** The playback thread's worker; deliverMessage runs a message and marks it delivered. */
public class PlayerWorker {
    public static void deliverMessage(PlayerTask task) throws PlayerError {
        try {
            if (task.action != null) {
                task.action.run();
            }
        } catch (RuntimeException e) {
            throw new PlayerError("Unexpected error delivering message", e);
        } finally {
            task.delivered = true;
        }
    }
}
