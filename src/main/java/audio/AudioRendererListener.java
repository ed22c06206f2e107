package audio;

import android.os.Handler;

/** Hears what an audio renderer does with its decoder. */
public interface AudioRendererListener {
    default void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    default void onDecoderReleased(String decoderName) {
    }

    /** Passes the renderer's events to a listener on the listener's thread. */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererListener listener;

        public EventDispatcher(Handler handler, AudioRendererListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public void decoderReleased(String decoderName) {
            if (handler != null && listener != null) {
                handler.post(() -> listener.onDecoderReleased(decoderName));
            }
        }
    }
}
