/*
 * Permission helper that compares the ROM version from a system property against 3.0.0 at
 * construction and keeps the result in isSupported. Its type set adds type 7, the overlay type is
 * checked directly, notification-related types are delegated, and openPermissionGuide has
 * runnables for types 1, 2, 4 and 7.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.applovin.exoplayer2.b.e0_2;

import java.util.HashSet;

import logging.Logger2;
import model.PermissionItem;
import permission.NotificationPermissionHelper;
import permission.PermissionUtil;
import rom.OppoRomUtils;
import system.SystemPropertyUtils;

public final class OppoPermissionHelper extends PermissionUtil {
    public static final Logger2 logger = new Logger2("OppoPermissionUtil");
    /**
     * True only when the version parsed and passed the comparison; any exception leaves it false.
     */
    public final boolean isSupported;

    public OppoPermissionHelper() {
        Logger2 romLogger = OppoRomUtils.logger;
        boolean supported = false;
        try {
            // A missing property makes toLowerCase throw and a non-numeric part makes
            // Integer.valueOf throw; both are caught and leave false. "V3.0.1" becomes
            // ["3","0","1"].
            String[] parts = SystemPropertyUtils.get("ro.build.version.opporom").toLowerCase().replace("v", "").split("\\.");
            int length = parts.length;
            int i = 0;
            // Compare the version parts against 3.0.0
            while (true) {
                // The first part is tested at index 0, the second at 1, and the third only after
                // the loop ends; index 2 and later just step on. "3.0.1": 3 and 0 step on, the
                // third part 1 is above 0, so true. "3.0.0": third part 0 breaks, false. "2.5": 2
                // is below 3, false. "5.0" or "3.2": a part above its threshold sets true at once.
                // "3.0" has no third part and ends true.
                if (i < length) {
                    Integer part = Integer.valueOf(parts[i]);
                    if (i != 0) {
                        if (i != 1 || part.intValue() == 0) {
                            i++;
                            continue;
                        }
                        if (part.compareTo(Integer.valueOf(0)) <= 0) {
                            break;
                        }
                    } else {
                        if (part.intValue() == 3) {
                            i++;
                            continue;
                        }
                        if (part.compareTo(Integer.valueOf(3)) <= 0) {
                            break;
                        }
                    }
                } else if (length > 2 && Integer.valueOf(parts[2]).compareTo(Integer.valueOf(0)) <= 0) {
                    break;
                }
                supported = true;
                break;
            }
        } catch (Exception e) {
            OppoRomUtils.logger.error(null, e);
        }
        isSupported = supported;
    }

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(2);
        set.add(4);
        set.add(7);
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
        if (permissionType == 1) {
            Logger2 helperLogger = NotificationPermissionHelper.logger;
            // Type 1 is the only type checked here; 2, 4 and 7 give -1 unchecked, and types
            // outside the list give 1.
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permissionType == 2) {
            return -1;
        } else {
            if (permissionType == 5) {
                return NotificationPermissionHelper.getType5Status(context);
            } else if (permissionType == 4) {
                return -1;
            } else {
                if (permissionType == 9) {
                    return NotificationPermissionHelper.getType9Status(context);
                }
                if (permissionType == 7) {
                    return -1;
                }
                if (permissionType == 8) {
                    return NotificationPermissionHelper.getType8Status(context);
                }
                if (permissionType == 15) {
                    return NotificationPermissionHelper.getType15Status();
                }
                return 1;
            }
        }
    }

    @Override
    public final void openPermissionGuide(final Activity activity, PermissionItem item) {
        int type = item.type;
        if (type == 1) {
            new androidx.browser.trusted.DispatchRunnable(23, this, activity).run();
        } else if (type == 2) {
            new androidx.core.content.res.PermissionPageRunnable(19, this, activity).run();
        } else if (type == 4) {
            new androidx.constraintlayout.motion.widget.DispatchRunnable(26, this, activity).run();
        } else if (type == 7) {
            new e0_2(25, this, activity).run();
        } else {
            super.openPermissionGuide(activity, item);
        }
    }
}
