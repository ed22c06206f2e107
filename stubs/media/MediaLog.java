// Stand-in for the media player library's log helper, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

import android.util.Log;

/** Logging. */
public final class MediaLog {
    private MediaLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
