// Stand-in for the media player library's stream info (FLAC stream metadata), under the name the app's merged dispatcher classes use; only the
// members they call.
package seek;

/** The stream's sample rate and total sample count. */
public class StreamInfo {
    public final int sampleRate;
    public final long totalSamples;

    public StreamInfo(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
