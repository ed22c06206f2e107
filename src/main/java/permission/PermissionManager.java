package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import logging.Logger2;

/**
 * Hands out a {@link Requester} per special-access permission type (see
 * {@link NotificationPermissionHelper}: 1 floating window, 5 notification access, 8 usage access,
 * 9 ignoring battery optimizations, 15 all-files access); a requester opens the system screen where
 * the user grants it.
 */
public final class PermissionManager {
    public static final Logger2 LOG = Logger2.create(PermissionManager.class);
    private static final PermissionManager INSTANCE = new PermissionManager();

    /** Opens the system screen for one permission type. */
    public static final class Requester {
        public final int type;

        public Requester(int type) {
            this.type = type;
        }

        public void request(Activity activity) {
            if (activity == null) {
                return;
            }
            switch (type) {
                case 1:
                    NotificationPermissionHelper.showPermissionGuide(activity, false);
                    return;
                case 8:
                    NotificationPermissionHelper.requestSpecialAccess(activity, 0, false);
                    return;
                case 9:
                    NotificationPermissionHelper.requestPermission(activity, 0);
                    return;
                case 15:
                    NotificationPermissionHelper.requestAllFilesAccess(activity, 0, false);
                    return;
                case 5:
                default:
                    open(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        }

        private static void open(Activity activity, Intent intent) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LOG.error("Fail to open " + intent.getAction(), e);
                try {
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                } catch (ActivityNotFoundException e2) {
                    LOG.error(null, e2);
                }
            }
        }
    }

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public Requester getRequester(int type) {
        return new Requester(type);
    }
}
