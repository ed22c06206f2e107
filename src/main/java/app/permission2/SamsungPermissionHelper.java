/*
 * Permission helper that adds type 3 to the overlay and notification-related types, checks
 * overlays directly, and opens its own guides for types 3 and 9 while leaving the rest to
 * PermissionUtil.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.applovin.exoplayer2.b.f0_2;

import java.util.HashSet;

import logging.Logger2;
import model.PermissionItem;
import permission.NotificationPermissionHelper;
import permission.PermissionUtil;

public final class SamsungPermissionHelper extends PermissionUtil {
    public static final Logger2 logger = new Logger2("SamsungPermissionUtil");

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
        Logger2 helperLogger = NotificationPermissionHelper.logger;
        set.add(5);
        set.add(3);
        set.add(8);
        set.add(9);
        if (NotificationPermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int getPermissionStatus(int permissionType, Context context) {
        // Type 3 gives -1 without a check, 5, 8, 9 and 15 are delegated, and unlisted types report
        // 1.
        if (permissionType == 1) {
            Logger2 helperLogger = NotificationPermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permissionType == 3) {
            return -1;
        } else {
            if (permissionType == 5) {
                return NotificationPermissionHelper.getType5Status(context);
            }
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
        // Type 9 gets its own runnable here even though its status comes from
        // NotificationPermissionHelper; type 1 and the other notification types use the superclass
        // guide.
        if (type == 3) {
            new f0_2(18, this, activity).run();
        } else if (type == 9) {
            new androidx.profileinstaller.ValuePairRunnable(21, this, activity).run();
        } else {
            super.openPermissionGuide(activity, item);
        }
    }
}
