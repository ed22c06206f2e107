package guidetask;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/** Shows a permission guide after the vendor's security app was opened (posted with a delay). */
public final class DelayedGuideTask implements Runnable {
    public final Activity activity;
    public final int guideType;

    public DelayedGuideTask(Activity activity, int guideType) {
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
