package audio;

/** Hears what an audio renderer does with its decoder. */
public interface AudioRendererListener {
    default void onDecoderReleased(String decoderName) {
    }

    /** Passes the renderer's events to a listener. */
    final class EventDispatcher {
        public final AudioRendererListener listener;

        public EventDispatcher(AudioRendererListener listener) {
            this.listener = listener;
        }
    }
}
