/*
 * Runnable that shows a guide dialog over the stored activity, with action selecting which: 0 an
 * animated enable dialog built from two string resources, any other value the common guide dialog
 * with code 128.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;

import com.alsato.security.antivirus.R;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import logging.Logger2;

public final class OverlayGuideRunnable implements Runnable {
    public final int action;
    public final Activity activity;

    public OverlayGuideRunnable(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        switch (action) {
            case 0:
                CommonAnimGuideEnableDialogActivity.a3(context, false, context.getString(R.string.dialog_msg_single_option_enable), context.getString(R.string.text_show_top_of_other_apps));
                return;
            default: {
                Logger2 onePlusLogger = OnePlusPermissionHelper.logger;
                // Every action other than 0 lands here, not only 1.
                CommonGuideDialogActivity.b3(128, context);
                return;
            }
        }
    }
}
