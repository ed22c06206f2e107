// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package media;

/** Bundle key of a rating/frame's type. */
public final class FrameType {
    public static final String KEY_TYPE = Integer.toString(0, 36);
}
