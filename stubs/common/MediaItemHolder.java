// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package common;

/** Holds media items; MediaItemListener receives item events. */
public final class MediaItemHolder {
    public interface MediaItemListener {
        default void accept(Object event) {
        }
    }
}
