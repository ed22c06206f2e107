package floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (needed for the floating lock screen).
 */
public class FloatWindowPermissionHelper {
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_DENIED = 0;
    public static final int STATUS_GRANTED = 1;

    /** Granted or denied where the system says so; STATUS_UNKNOWN where it cannot tell. */
    public int getFloatWindowPermissionStatus(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return STATUS_UNKNOWN;
        }
        return Settings.canDrawOverlays(context) ? STATUS_GRANTED : STATUS_DENIED;
    }

    public boolean hasFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
