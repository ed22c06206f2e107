// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package player;

/** A message for a player target, delivered on the thread of its choice. */
public class PlayerTask {
    public final Runnable action;
    public boolean delivered;

    public PlayerTask(Runnable action) {
        this.action = action;
    }
}
