package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of a special permission.
 */
public final class PermissionSettingsHelper {
    private PermissionSettingsHelper() {
    }

    /**
     * Usage access settings for this package (the whole list where the system has no per-app
     * page). With forResult the answer comes back to the activity under requestCode (273 is the
     * app's usage-access request).
     */
    public static void openSettings(Activity activity, int requestCode, boolean forResult) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        if (!NotificationPermissionHelper.open(activity, intent, requestCode, forResult)) {
            NotificationPermissionHelper.open(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode, forResult);
        }
    }
}
