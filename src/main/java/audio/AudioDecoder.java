package audio;

import app.input.InputBuffer;
import app.output.OutputBuffer;

/**
 * An audio decoder as the player code drives it (prepare, then decode input into output), and the
 * listener of decoder events; {@link AudioDecoderHolder} and {@link Dispatcher} carry them to the
 * thread that acts.
 */
public interface AudioDecoder {
    void prepare();

    void decode(InputBuffer input, OutputBuffer output);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onError(Exception error);

    /** A decoder together with the listener of its events. */
    final class AudioDecoderHolder {
        public final AudioDecoder decoder;
        public final AudioDecoder listener;

        public AudioDecoderHolder(AudioDecoder decoder, AudioDecoder listener) {
            this.decoder = decoder;
            this.listener = listener;
        }
    }

    /** Delivers decoder events to a listener. */
    final class Dispatcher {
        public final AudioDecoder listener;

        public Dispatcher(AudioDecoder listener) {
            this.listener = listener;
        }
    }
}
