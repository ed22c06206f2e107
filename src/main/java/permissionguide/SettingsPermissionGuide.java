package permissionguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import logging.Logger2;

/** Opens the app's system settings page and shows a permission guide of a type over it. */
public final class SettingsPermissionGuide {
    public static final Logger2 LOG = new Logger2("SettingsPermissionGuide");

    private SettingsPermissionGuide() {
    }

    public static void openSettings(Activity activity, int guideType) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.error(null, e);
            return;
        }
        CommonGuideDialogActivity.startGuide(guideType, activity);
    }
}
