/*
 * Lists the permission types this helper handles, reports a status for each, and launches a guide
 * for a given PermissionItem. Callers take the set from getSupportedPermissionTypes, query types
 * through getPermissionStatus and pass an item to openPermissionGuide; types with no local
 * handling fall back to PermissionUtil.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

import logging.Logger2;
import model.PermissionItem;
import permission.NotificationPermissionHelper;
import permission.PermissionUtil;
import tasks.HelperGuideRunnable;

public final class DefaultPermissionHelper extends PermissionUtil {
    public static final Logger2 logger = Logger2.forClass(DefaultPermissionHelper.class);

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(6);
        set.add(4);
        set.add(2);
        Logger2 helperLogger = NotificationPermissionHelper.logger;
        set.add(5);
        set.add(8);
        set.add(9);
        if (NotificationPermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int getPermissionStatus(int permissionType, Context context) {
        if (permissionType == 1) {
            return -1;
        } else if (permissionType == 6) {
            return -1;
        } else if (permissionType == 4) {
            return -1;
        } else {
            if (permissionType == 2) {
                return -1;
            }
            if (permissionType == 5) {
                return NotificationPermissionHelper.getType5Status(context);
            } else if (permissionType == 8) {
                return NotificationPermissionHelper.getType8Status(context);
            } else {
                if (permissionType == 9) {
                    return NotificationPermissionHelper.getType9Status(context);
                }
                if (permissionType == 15) {
                    return NotificationPermissionHelper.getType15Status();
                }
                return 1;
            }
        }
    }

    @Override
    public final void openPermissionGuide(Activity activity, PermissionItem item) {
        int type = item.type;
        if (type == 1) {
            new HelperGuideRunnable(26, this, activity).run();
        } else if (type == 6) {
            new androidx.core.location.DeferredCallRunnable(24, this, activity).run();
        } else if (type == 4) {
            new androidx.browser.trusted.DispatchRunnable(24, this, activity).run();
        } else if (type == 2) {
            new androidx.core.content.res.PermissionPageRunnable(20, this, activity).run();
        } else {
            super.openPermissionGuide(activity, item);
        }
    }
}
