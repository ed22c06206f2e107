package base.app.core.common;

import android.content.Context;
import android.os.Build;

import permission.NotificationPermissionHelper;

/** Special-access permission checks. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** All-files access (always true before API 30, where storage permissions apply instead). */
    public static boolean hasAllFilesAccess(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || NotificationPermissionHelper.getType15Status() == 1;
    }

    public static boolean hasUsageAccessPermission(Context context) {
        return NotificationPermissionHelper.getType8Status(context) == 1;
    }
}
