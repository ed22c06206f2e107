// Stand-in for the media player library's platform info, under the name the app's merged dispatcher classes use; only the
// members they call.
package platform;

import android.os.Build;

/** The device's API level. */
public final class PlatformInfo {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
