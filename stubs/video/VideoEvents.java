// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package video;

import decoder.DecoderStats;

/** Video renderer events; Dispatcher hands them to its listener. */
public final class VideoEvents {
    public interface Listener {
        void reportCounters(DecoderStats stats);
    }

    public static final class Dispatcher {
        public final Listener listener;

        public Dispatcher(Listener listener) {
            this.listener = listener;
        }
    }
}
