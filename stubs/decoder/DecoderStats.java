// Stand-in for the media player library's decoder counters (DecoderCounters), under the name the app's merged dispatcher classes use; only the
// members they call.
package decoder;

/** Counts of decoder events, handed to the audio/video renderer listeners. */
public final class DecoderStats {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int queuedInputBufferCount;
    public int skippedInputBufferCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;
    public int maxConsecutiveDroppedBufferCount;
    public int droppedToKeyframeCount;
    public long totalVideoFrameProcessingOffsetUs;
    public int videoFrameProcessingOffsetCount;

    /** Makes the counts written on other threads visible to the caller. */
    public synchronized void ensureUpdated() {
    }
}
