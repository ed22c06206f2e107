// Stand-in for the media player library's video renderer event listener, under the name the app's merged dispatcher classes use; only the
// members they call.
package video;

/** Hears video renderer events; Dispatcher hands them to one listener. */
public interface VideoEventListener {
    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    final class Dispatcher {
        public final VideoEventListener listener;

        public Dispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}
