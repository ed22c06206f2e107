/*
 * Permission helper with a small type set: it checks overlays directly, delegates
 * notification-related types to NotificationPermissionHelper, and opens its own guides only for
 * types 4 and 3.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

import logging.Logger2;
import model.PermissionItem;
import permission.NotificationPermissionHelper;
import permission.PermissionUtil;
import tasks.HelperActionRunnable;
import tasks.HelperGuideRunnable;

public final class OnePlusPermissionHelper extends PermissionUtil {
    public static final Logger2 logger = new Logger2("OnePlusPermissionUtil");

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(4);
        set.add(3);
        Logger2 helperLogger = NotificationPermissionHelper.logger;
        set.add(8);
        set.add(5);
        set.add(9);
        if (NotificationPermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int getPermissionStatus(int permissionType, Context context) {
        // Type 1 is read through Settings.canDrawOverlays; 4 and 3 give -1 with no check; any
        // other type, listed or not, yields 1.
        if (permissionType == 1) {
            Logger2 helperLogger = NotificationPermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (permissionType == 4) {
            return -1;
        }
        if (permissionType == 5) {
            return NotificationPermissionHelper.getType5Status(context);
        } else if (permissionType == 3) {
            return -1;
        } else {
            if (permissionType == 8) {
                return NotificationPermissionHelper.getType8Status(context);
            }
            if (permissionType == 9) {
                return NotificationPermissionHelper.getType9Status(context);
            }
            if (permissionType == 15) {
                return NotificationPermissionHelper.getType15Status();
            }
            return 1;
        }
    }

    @Override
    public final void openPermissionGuide(Activity activity, PermissionItem item) {
        int type = item.type;
        // Type 1 has no case here, so its guide comes from the superclass like the notification
        // types; 4 and 3 run their runnables synchronously with action codes 17 and 25.
        if (type == 4) {
            new HelperActionRunnable(17, this, activity).run();
        } else if (type == 3) {
            new HelperGuideRunnable(25, this, activity).run();
        } else {
            super.openPermissionGuide(activity, item);
        }
    }
}
