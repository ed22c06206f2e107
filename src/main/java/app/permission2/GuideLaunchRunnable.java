/*
 * Runnable that opens a guide screen over the stored activity, with action choosing which: 0
 * starts a dialog activity picked by API level, any other value shows the common guide dialog with
 * a code that depends on the helper's parsed version.
 */
package app.permission2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

public final class GuideLaunchRunnable implements Runnable {
    public final int action;
    public final HuaweiPermissionHelper permissionUtil;
    public final Activity activity;

    public GuideLaunchRunnable(HuaweiPermissionHelper permissionUtil, Activity activity, int action) {
        this.action = action;
        this.permissionUtil = permissionUtil;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Above API 26 (Build.VERSION_CODES.O) the newer dialog activity is started; on 26
                // and below the older one.
                activity.startActivity(Build.VERSION.SDK_INT > Build.VERSION_CODES.O
                        ? new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class)
                        : new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class));
                return;
            default:
                // An unparsed version of -1 falls below 8 and gets guide code 1.
                if (permissionUtil.emuiVersion >= 8.0F) {
                    CommonGuideDialogActivity.b3(20, activity);
                } else {
                    CommonGuideDialogActivity.b3(1, activity);
                }
                return;
        }
    }
}
