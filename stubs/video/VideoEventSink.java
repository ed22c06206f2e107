// Stand-in for the media player library's video renderer event dispatcher (renamed video.VideoEventSink), used by motion DispatchRunnable kind 17.
package video;

import decoder.DecoderStats;

/** Hands video decoder statistics to the video renderer's listener. */
public class VideoEventSink {

    /** Dispatches decoder statistics. */
    public interface Notifier {
        void dispatch(DecoderStats stats);
    }

    /** The video listener: its notifier dispatches the statistics. */
    public static class Listener {
        public final Notifier notifier;

        public Listener(Notifier notifier) {
            this.notifier = notifier;
        }
    }
}
