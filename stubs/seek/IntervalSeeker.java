// Stand-in for the media player library's constant-bitrate seeker, under the name the app's merged dispatcher classes use; only the
// members they call.
package seek;

/** Seeks by time; TimestampConverter turns a time into the stream's target (e.g. a sample index). */
public class IntervalSeeker {
    public interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
