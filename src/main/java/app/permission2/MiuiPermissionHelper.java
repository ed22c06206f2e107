/*
 * Permission helper whose guides open vendor settings screens followed by guide dialogs.
 * getPermissionStatus checks overlays directly and probes type 10 through a hidden AppOpsManager
 * method by reflection. openPermissionGuide sends each type to a runnable;
 * OverlayPermissionRunnable, used for types 1 and 14, calls back into the static
 * openMiuiPermissionEditor. Both static methods start a settings screen first and then show a
 * guide: openAccessibilitySettings at once, openMiuiPermissionEditor after a 200 ms delay.
 */
package app.permission2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.b.e0_2;
import com.applovin.exoplayer2.b.f0_2;
import com.alsato.security.antivirus.R;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import java.lang.reflect.Method;
import java.util.HashSet;

import config.PermissionGuideConfig;
import guide.DelayedGuideRunnable;
import logging.Logger2;
import model.PermissionItem;
import permission.NotificationPermissionHelper;
import permission.PermissionGuideManager;
import permission.PermissionUtil;
import rom.MiuiUtils;
import system.SystemPropertyUtils;
import tasks.HelperActionRunnable;
import tasks.HelperGuideRunnable;

public final class MiuiPermissionHelper extends PermissionUtil {
    public static final Logger2 logger = Logger2.forClass(MiuiPermissionHelper.class);

    @Override
    public final HashSet getSupportedPermissionTypes() {
        HashSet set = new HashSet();
        set.add(10);
        set.add(4);
        set.add(2);
        set.add(6);
        set.add(1);
        set.add(11);
        Logger2 helperLogger = NotificationPermissionHelper.logger;
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        set.add(3);
        set.add(14);
        if (NotificationPermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int getPermissionStatus(int permissionType, Context context) {
        if (permissionType == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else {
            if (permissionType == 8) {
                return NotificationPermissionHelper.getType8Status(context);
            }
            if (permissionType == 9) {
                return NotificationPermissionHelper.getType9Status(context);
            }
            if (permissionType == 5) {
                return NotificationPermissionHelper.getType5Status(context);
            } else if (permissionType == 10) {
                // "appops" is Context.APP_OPS_SERVICE; if the service is null the status stays -1.
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                int status = -1;
                if (appOpsManager != null) {
                    try {
                        Class cls = appOpsManager.getClass();
                        Class[] clsArr = new Class[3];
                        clsArr[0] = int.class;
                        clsArr[1] = int.class;
                        clsArr[2] = String.class;
                        // Hidden checkOpNoThrow(op, uid, packageName) queried for app op 10021
                        Method method = cls.getMethod("checkOpNoThrow", clsArr);
                        Integer result = (Integer) method.invoke(appOpsManager, 10021, Process.myUid(), context.getPackageName());
                        // checkOpNoThrow returns an AppOpsManager mode, where 0 is MODE_ALLOWED: a
                        // result of 0 gives 1, any other mode such as 1 (MODE_IGNORED) gives 0,
                        // and a missing method or failed invoke is logged and leaves -1.
                        status = (result != null && result.intValue() == 0) ? 1 : 0;
                    } catch (Exception e) {
                        logger.error(null, e);
                    }
                }
                return status;
            } else {
                if (permissionType == 15) {
                    return NotificationPermissionHelper.getType15Status();
                }
                return -1;
            }
        }
    }

    @Override
    public final void openPermissionGuide(Activity activity, PermissionItem item) {
        int type = item.type;
        if (type == 1) {
            // Types 1 and 14 cast the activity to FragmentActivity, so callers must pass one or a
            // ClassCastException follows; they differ only in the runnable's action, 0 or 1.
            new OverlayPermissionRunnable(this, (FragmentActivity) activity, 0).run();
        } else if (type == 4) {
            new e0_2(24, this, activity).run();
        } else if (type == 2) {
            new f0_2(17, this, activity).run();
        } else if (type == 6) {
            new androidx.profileinstaller.ValuePairRunnable(20, this, activity).run();
        } else if (type == 9) {
            new HelperActionRunnable(16, this, activity).run();
        } else if (type == 10) {
            new HelperGuideRunnable(24, this, activity).run();
        } else if (type == 11) {
            new androidx.core.location.DeferredCallRunnable(23, this, activity).run();
        } else if (type == 13) {
            new androidx.browser.trusted.DispatchRunnable(22, this, activity).run();
        } else if (type == 3) {
            new androidx.core.content.res.PermissionPageRunnable(18, this, activity).run();
        } else if (type == 14) {
            new OverlayPermissionRunnable(this, (FragmentActivity) activity, 1).run();
        } else {
            super.openPermissionGuide(activity, item);
        }
    }

    public static void openAccessibilitySettings(Activity activity) {
        // Starts the system Settings activity with extras that show an accessibility service
        // toggle fragment for this app, titled from PermissionGuideConfig, then shows an animated
        // enable dialog straight away; a throwing startActivity is not caught, so the dialog is
        // then never shown.
        ComponentName componentName;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        String packageName = activity.getPackageName();
        componentName = new ComponentName("com.android.settings", "com.android.settings.Settings");
        intent.setComponent(componentName);
        Bundle bundle = new Bundle();
        PermissionGuideManager.getInstance().getConfig().getClass();
        bundle.putString("summary", null);
        bundle.putString("title", ((PermissionGuideConfig) PermissionGuideManager.getInstance().getConfig()).getAccessibilityServiceTitle());
        PermissionGuideManager.getInstance().getConfig().getClass();
        bundle.putString("preference_key", packageName + "/null");
        componentName = new ComponentName(packageName, null);
        bundle.putParcelable("component_name", componentName);
        bundle.putBoolean("checked", false);
        intent.putExtra(":android:show_fragment", "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        int emptyValue = 0;
        // The three fragment extras first get int 0; the later put of the bundle under
        // ":android:show_fragment_args" replaces that key's 0, so that put must stay after this
        // one.
        intent.putExtra(":android:show_fragment_short_title", emptyValue);
        intent.putExtra(":android:show_fragment_args", emptyValue);
        intent.putExtra(":android:show_fragment_title", emptyValue);
        intent.putExtra(":android:no_headers", true);
        intent.putExtra("setting:ui_options", 1);
        intent.putExtra(":android:show_fragment_args", bundle);
        activity.startActivity(intent);
        String string = activity.getString(R.string.dialog_msg_single_option_enable);
        String string2 = activity.getString(R.string.text_open_service);
        CommonAnimGuideEnableDialogActivity.a3(activity, false, string, string2);
    }

    /**
     * 打开 MIUI 权限编辑页面，并显示引导
     *
     * @param activity    Activity
     * @param guideType   引导的类型
     */
    public static void openMiuiPermissionEditor(Activity activity, int guideType) {
        MiuiUtils miuiUtils = MiuiUtils.INSTANCE;
        Intent intent;
        String securityCenter = null;
        String action = "miui.intent.action.APP_PERM_EDITOR";
        String className;
        // The UI version property is read up to twice. "v6" and "v7", case ignored, get
        // AppPermissionsEditorActivity; any other value, a missing one included, gets
        // PermissionsEditorActivity. Every branch passes this app's package as extra_pkgname.
        if (!("v6".equalsIgnoreCase(SystemPropertyUtils.get("ro.miui.ui.version.name")))) {
            if (!("v7".equalsIgnoreCase(SystemPropertyUtils.get("ro.miui.ui.version.name")))) {
                intent = new Intent(action);
                securityCenter = "com.miui.securitycenter";
                className = "com.miui.permcenter.permissions.PermissionsEditorActivity";
                intent.setClassName(securityCenter, className);
                String packageName = activity.getPackageName();
                intent.putExtra("extra_pkgname", packageName);
            } else {
                intent = new Intent(action);
                securityCenter = "com.miui.securitycenter";
                className = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
                intent.setClassName(securityCenter, className);
                String packageName = activity.getPackageName();
                intent.putExtra("extra_pkgname", packageName);
            }
        } else {
            intent = new Intent(action);
            securityCenter = "com.miui.securitycenter";
            className = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
            intent.setClassName(securityCenter, className);
            String packageName = activity.getPackageName();
            intent.putExtra("extra_pkgname", packageName);
        }
        try {
            activity.startActivity(intent);
            // The guide is posted to the main looper 200 ms after the screen starts, and only if
            // startActivity did not throw; guideType passes through unchanged, e.g. 32 or 38 from
            // OverlayPermissionRunnable.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedGuideRunnable(activity, guideType, 2), 200L);
        } catch (Exception e) {
            logger.error(null, e);
        }
    }
}
