package permissionguide;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/** The guide to allow the app's notifications: the notification settings, with the guide over them. */
public final class NotificationPermissionGuide {
    public static final int GUIDE_TYPE = 36;

    private NotificationPermissionGuide() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.startActivity(intent);
        CommonGuideDialogActivity.startGuide(GUIDE_TYPE, activity);
    }
}
