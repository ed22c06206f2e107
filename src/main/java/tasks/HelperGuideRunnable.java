package tasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import app.permission2.MiuiPermissionHelper;
import permission.GuideDialogRunnable;
import permission.PermissionUtil;

/**
 * Permission helper guides by kind: 23 the app details page with the guide for showing on the lock
 * screen (Huawei), 24 the MIUI permission editor with the background pop-up guide, 25 the guide for
 * locking the app in recent apps (OnePlus), 26 the "display over other apps" page with its
 * animated guide.
 */
public class HelperGuideRunnable implements Runnable {
    public final int kind;
    public final PermissionUtil helper;
    public final Activity activity;

    public HelperGuideRunnable(int kind, PermissionUtil helper, Activity activity) {
        this.kind = kind;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                PermissionUtil.openAppDetails(activity);
                CommonGuideDialogActivity.showGuide(13, activity);
                break;
            case 24:
                MiuiPermissionHelper.openMiuiPermissionEditor(activity, 10);
                break;
            case 25:
                CommonGuideDialogActivity.showGuide(3, activity);
                break;
            default:
                try {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
                    new Handler(Looper.getMainLooper()).postDelayed(new GuideDialogRunnable(activity, 1), 200L);
                } catch (Exception e) {
                    PermissionUtil.openAppDetails(activity);
                }
                break;
        }
    }
}
