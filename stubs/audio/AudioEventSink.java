// Stand-in for the media player library's audio renderer event dispatcher (renamed audio.AudioEventSink), used by motion DispatchRunnable kind 15.
package audio;

import decoder.DecoderStats;

/** Hands audio decoder statistics to the audio renderer's listener. */
public class AudioEventSink {

    /** Receives decoder statistics. */
    public interface StatsReceiver {
        void onStats(DecoderStats stats);
    }

    /** The audio listener: its decoder receives the statistics. */
    public static class Listener {
        public final StatsReceiver decoder;

        public Listener(StatsReceiver decoder) {
            this.decoder = decoder;
        }
    }
}
