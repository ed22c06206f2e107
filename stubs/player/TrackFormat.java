// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package player;

/** Bundle keys of a track format. */
public final class TrackFormat {
    public static final String KEY_METADATA = Integer.toString(10, 36);
    public static final String KEY_DRM_INIT_DATA = Integer.toString(13, 36);
}
