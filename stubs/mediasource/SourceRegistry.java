// Stand-in for the media player library's media source event registry (renamed mediasource.SourceRegistry), used by motion DispatchRunnable kind 14.
package mediasource;

import mediaperiod.SourceSpec;

/** Registry of media source listeners. */
public class SourceRegistry {

    /** Receives download updates of a media period. */
    public interface Handler {
        void updateDownload(Integer windowIndex, SourceSpec.PeriodId periodId);
    }

    /** The listener of one source: its handler. */
    public static class Listener {
        public final Handler handler;

        public Listener(Handler handler) {
            this.handler = handler;
        }
    }

    /** A registered listener. */
    public static class Status {
        public final Listener listener;

        public Status(Listener listener) {
            this.listener = listener;
        }
    }
}
