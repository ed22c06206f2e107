/*
 * Runnable, built by MiuiPermissionHelper for overlay-related types, that opens a settings screen
 * and then a guide. Action 0 tries the system overlay-permission page first; any other action goes
 * straight to the vendor permission editor with guide type 38.
 */
package app.permission2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import logging.Logger2;
import permission.GuideDialogRunnable;
import permission.NotificationPermissionHelper;

public final class OverlayPermissionRunnable implements Runnable {
    public final int action;
    public final MiuiPermissionHelper permissionUtil;
    public final Activity activity;

    public OverlayPermissionRunnable(MiuiPermissionHelper miuiPermissionHelper, FragmentActivity fragmentActivity, int action) {
        this.action = action;
        this.permissionUtil = miuiPermissionHelper;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (action) {
            case 0: {
                // The system page is tried only on API 28 (P) and later; on older APIs, or when
                // startActivity throws, the editor opens with guide type 32 instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Logger2 helperLogger = NotificationPermissionHelper.logger;
                    boolean opened;
                    try {
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
                        opened = true;
                    } catch (Exception e) {
                        NotificationPermissionHelper.logger.error(null, e);
                        opened = false;
                    }
                    if (opened) {
                        // Returning right after posting the 200 ms guide keeps the editor fallback
                        // from opening as well.
                        new Handler(Looper.getMainLooper()).postDelayed(new GuideDialogRunnable(activity, 1), 200L);
                        return;
                    }
                }
                // Fall back to the MIUI permission editor
                MiuiPermissionHelper.openMiuiPermissionEditor(activity, 32);
                return;
            }
            default:
                MiuiPermissionHelper.openMiuiPermissionEditor(activity, 38);
                return;
        }
    }
}
