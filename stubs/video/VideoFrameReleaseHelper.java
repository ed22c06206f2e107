// Stand-in for the media player library's video frame release helper, under the name the app's merged dispatcher classes use; only the
// members they call.
package video;

import android.view.Display;

/** Keeps the display's vsync period and offset (nanoseconds) used to time frame releases. */
public class VideoFrameReleaseHelper {
    public long vsyncPeriodNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    /** Watches the display; its Listener is told when the display changes. */
    public static class DisplayMonitor {
        public interface Listener {
            void onDisplayChanged(Display display);
        }
    }
}
