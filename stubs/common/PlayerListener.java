// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package common;

/** Marker of player event listeners. */
public interface PlayerListener {
}
