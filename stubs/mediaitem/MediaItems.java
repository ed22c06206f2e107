// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package mediaitem;

/** Media item events; MediaItemListener is told about them. */
public final class MediaItems {
    public interface MediaItemListener {
    }
}
