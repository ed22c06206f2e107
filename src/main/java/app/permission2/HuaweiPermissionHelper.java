/*
 * Permission helper that parses a ROM version number from a system property once, at construction,
 * and uses it to choose between settings screens. The type set varies with API level,
 * getPermissionStatus checks only the overlay type itself and delegates notification-related
 * types, and openPermissionGuide maps each type to a runnable or dialog. openProtectedAppsSettings
 * and startBootAppManager open vendor system-manager screens; the latter schedules a
 * GuideLaunchRunnable that reads emuiVersion back from this object.
 */
package app.permission2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.applovin.exoplayer2.b.e0_2;
import com.applovin.exoplayer2.b.f0_2;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

import java.util.HashSet;

import logging.Logger2;
import model.PermissionItem;
import permission.NotificationPermissionHelper;
import permission.PermissionUtil;
import rom.EmuiUtils;
import system.SystemPropertyUtils;
import tasks.HelperActionRunnable;
import tasks.HelperGuideRunnable;

public final class HuaweiPermissionHelper extends PermissionUtil {
    public static final Logger2 logger = new Logger2("HuaweiPermissionUtil");
    /**
     * Parsed major version, or -1 when the property is missing or malformed; set once and compared
     * against 8 to pick screens.
     */
    public final float emuiVersion;

    public HuaweiPermissionHelper() {
        EmuiUtils emuiUtils = EmuiUtils.INSTANCE;
        String version = SystemPropertyUtils.get("ro.build.version.emui");
        float floatValue;
        // The major version follows the first '_' and ends at the next '.'; -1 when it can't be read
        if (version != null) {
            try {
                int underscoreIndex = version.indexOf('_');
                // The underscore must exist and leave at least one character after it. For
                // "X_8.0.0" the index is 1, rest is "8.0.0", the dot is at 1 and "8" parses to
                // 8.0; "X_10" has no dot, so all of "10" gives 10.0; "X_.5" has the dot at 0 and
                // gives -1.
                if (underscoreIndex >= 0 && underscoreIndex <= version.length() - 2) {
                    String rest = version.substring(underscoreIndex + 1);
                    int dotIndex = rest.indexOf('.');
                    if (dotIndex != 0) {
                        floatValue = Float.valueOf(dotIndex > 0 ? rest.substring(0, dotIndex) : rest);
                    } else {
                        floatValue = -1.0F;
                    }
                } else {
                    floatValue = -1.0F;
                }
            } catch (Exception e) {
                // Non-numeric text such as "X_a.1" makes Float.valueOf throw; it is logged and the
                // version becomes -1.
                logger.error(null, e);
                floatValue = -1.0F;
            }
        } else {
            floatValue = -1.0F;
        }
        emuiVersion = floatValue;
    }

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(4);
        // Below API 26 types 2 and 3 are offered; from 26 on, type 12 replaces both.
        // getPermissionStatus and openPermissionGuide handle all three, so either set is covered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            set.add(2);
            set.add(3);
        } else {
            set.add(12);
        }
        Logger2 helperLogger = NotificationPermissionHelper.logger;
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        if (NotificationPermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int getPermissionStatus(int permissionType, Context context) {
        // Only type 1 is really checked, through Settings.canDrawOverlays; 4, 2, 3 and 12 return
        // -1 unchecked, 5, 8, 9 and 15 are delegated, and anything else reports 1.
        if (permissionType == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (permissionType == 4) {
            return -1;
        }
        if (permissionType == 2) {
            return -1;
        }
        if (permissionType == 3) {
            return -1;
        }
        if (permissionType == 12) {
            return -1;
        }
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

    @Override
    public final void openPermissionGuide(final Activity activity, PermissionItem item) {
        int type = item.type;
        if (type == 1) {
            new androidx.browser.trusted.DispatchRunnable(21, this, activity).run();
        } else if (type == 4) {
            // Same API split as GuideLaunchRunnable action 0: newer dialog activity above API 26,
            // older one otherwise.
            activity.startActivity(Build.VERSION.SDK_INT > Build.VERSION_CODES.O
                    ? new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class)
                    : new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class));
        } else if (type == 2) {
            new androidx.constraintlayout.motion.widget.DispatchRunnable(25, this, activity).run();
        } else if (type == 3) {
            new e0_2(23, this, activity).run();
        } else if (type == 12) {
            new f0_2(16, this, activity).run();
        } else if (type == 5) {
            new androidx.profileinstaller.ValuePairRunnable(19, this, activity).run();
        } else if (type == 8) {
            new HelperActionRunnable(15, this, activity).run();
        } else if (type == 13) {
            new HelperGuideRunnable(23, this, activity).run();
        } else {
            super.openPermissionGuide(activity, item);
        }
    }

    public final void openProtectedAppsSettings(Activity activity) {
        // From version 8 on the boot-app manager action is used; below 8, the -1 unparsed case
        // included, an explicit component of the vendor system manager is started, and any failure
        // is logged, not thrown.
        if (this.emuiVersion >= 8.0F) {
            startBootAppManager(activity);
        } else {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            intent.setComponent(componentName);
            try {
                activity.startActivity(intent);
            } catch (Exception e2) {
                String str = null;
                logger.error(str, e2);
            }
        }
    }

    public final void startBootAppManager(Activity activity) {
        try {
            Intent intent = new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER");
            activity.startActivity(intent);
            // Posted 500 ms later on the main looper, and only if startActivity did not throw;
            // action 1 reaches GuideLaunchRunnable's default branch, which shows guide code 20
            // since this path is taken at version 8 or above.
            new Handler(Looper.getMainLooper()).postDelayed(new GuideLaunchRunnable(this, activity, 1), 500L);
        } catch (ActivityNotFoundException e) {
            String action = "huawei.intent.action.HSM_BOOTAPP_MANAGER";
            // Only ActivityNotFoundException is caught here; other exceptions from startActivity
            // reach the caller.
            logger.error(action, e);
        }
    }
}
