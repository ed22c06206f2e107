package guide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/** Shows the common guide of a type over the settings page opened a moment before. */
public class DelayedGuideRunnable implements Runnable {
    public final Activity activity;
    public final int guideType;
    public final int kind;

    public DelayedGuideRunnable(Activity activity, int guideType, int kind) {
        this.activity = activity;
        this.guideType = guideType;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            CommonGuideDialogActivity.showGuide(guideType, activity);
        }
    }
}
