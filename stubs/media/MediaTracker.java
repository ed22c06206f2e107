// Stand-in for the media player library's media tracker, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** Tracks media items; Entry is one tracked item. */
public class MediaTracker {
    public static final class Entry {
        public final Object id;

        public Entry(Object id) {
            this.id = id;
        }
    }
}
