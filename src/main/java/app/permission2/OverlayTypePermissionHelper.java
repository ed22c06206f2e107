/*
 * Permission helper that lists only the overlay type and the notification-related types, checks
 * overlays through Settings.canDrawOverlays, and picks the overlay window type by API level.
 */
package app.permission2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.HashSet;

import logging.Logger2;
import permission.NotificationPermissionHelper;
import permission.PermissionUtil;

public final class OverlayTypePermissionHelper extends PermissionUtil {
    static {
        String prefix = Logger2.tagPrefix;
    }

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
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
        // Types 5, 8, 9 and 15 are delegated; every other type, listed or not, reports 1.
        if (permissionType == 1) {
            Logger2 helperLogger = NotificationPermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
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

    @Override
    public final int getOverlayWindowType() {
        int i;
        int i2;
        i = Build.VERSION.SDK_INT;
        int oreo = 26;
        // Both values are WindowManager.LayoutParams constants: 2038 is TYPE_APPLICATION_OVERLAY,
        // which API 26 and later require for overlays, and 2010 is TYPE_SYSTEM_ERROR, used below
        // 26; SDK_INT 25 returns 2010, SDK_INT 26 returns 2038.
        if (i >= oreo) {
            i2 = 2038;
        } else {
            i2 = 2010;
        }
        return i2;
    }
}
