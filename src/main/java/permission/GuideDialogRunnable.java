package permission;

import android.app.Activity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Shows a permission guide over the settings page just opened: action 1 the animated "display over
 * other apps" guide, any other action the common guide of that type.
 */
public class GuideDialogRunnable implements Runnable {
    public final Activity activity;
    public final int action;

    public GuideDialogRunnable(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (action == 1) {
            CommonAnimGuideEnableDialogActivity.a3(activity, false, activity.getString(R.string.dialog_msg_single_option_enable),
                    activity.getString(R.string.text_show_top_of_other_apps));
        } else {
            CommonGuideDialogActivity.showGuide(action, activity);
        }
    }
}
