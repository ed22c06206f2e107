package permissionguide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/** Shows the permission guide of a type over the settings screen the user was sent to. */
public final class ShowGuideTask implements Runnable {
    public final Activity activity;
    public final int guideType;

    public ShowGuideTask(Activity activity, int guideType) {
        this.activity = activity;
        this.guideType = guideType;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            CommonGuideDialogActivity.startGuide(guideType, activity);
        }
    }
}
