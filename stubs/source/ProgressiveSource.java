// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package source;

/** A progressive media source; told when a period learns its duration and seekability. */
public interface ProgressiveSource {
    void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
}
