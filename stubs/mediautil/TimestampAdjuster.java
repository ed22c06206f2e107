// Stand-in for the media timestamp adjuster, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediautil;

/** The media timestamp adjuster. */
public final class TimestampAdjuster {
    public final long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
