package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.HashSet;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import model.PermissionItem;

/**
 * Base of the per-vendor permission helpers: which permission types the device supports, whether
 * each is granted (1 yes, 0 no, -1 unknown), and how to send the user to grant one. The base
 * handles the standard types: 1 display over other apps, 5 notification access, 8 usage access,
 * 9 ignore battery optimization, 15 all-files access; anything else opens the app's details page.
 */
public abstract class PermissionUtil {

    public abstract HashSet getSupportedPermissionTypes();

    public abstract int getPermissionStatus(int permissionType, Context context);

    /** The window type an overlay (floating window) uses on this device: application overlay from Android 8, phone before. */
    public int getOverlayWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : 2002;
    }

    public void openPermissionGuide(Activity activity, PermissionItem item) {
        String packageUri = "package:" + activity.getPackageName();
        switch (item.type) {
            case 1:
                open(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageUri)), 1);
                break;
            case 5:
                open(activity, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 5);
                break;
            case 8:
                open(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 8);
                break;
            case 9:
                NotificationPermissionHelper.requestPermission(activity, 9);
                break;
            case 15:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    open(activity, new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse(packageUri)), 15);
                    break;
                }
                openAppDetails(activity);
                break;
            default:
                openAppDetails(activity);
                break;
        }
    }

    /** Opens a settings page and shows the common guide over it; falls back to the app's details page. */
    public static void open(Activity activity, Intent intent, int guideType) {
        try {
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuide(guideType, activity);
        } catch (ActivityNotFoundException e) {
            openAppDetails(activity);
        }
    }

    public static void openAppDetails(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
