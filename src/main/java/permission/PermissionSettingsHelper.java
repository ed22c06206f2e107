package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import logging.Logger2;

/**
 * Opens the system settings page of a special permission.
 */
public final class PermissionSettingsHelper {
    public static final Logger2 logger = Logger2.create(PermissionSettingsHelper.class);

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
        if (!start(activity, intent, requestCode, forResult)) {
            start(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode, forResult);
        }
    }

    static boolean start(Activity activity, Intent intent, int requestCode, boolean forResult) {
        try {
            if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            logger.error("Cannot open " + intent.getAction(), e);
            return false;
        }
    }
}
