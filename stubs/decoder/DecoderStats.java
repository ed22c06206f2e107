// Stand-in for the media player library's decoder counters (DecoderCounters), under the name the app's merged dispatcher classes use; only the
// members they call.
package decoder;

/** Counts of decoder events, handed to the audio/video renderer listeners. */
public final class DecoderStats {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
