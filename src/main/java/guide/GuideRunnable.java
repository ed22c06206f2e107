package guide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Shows the common permission guide of the given type over a settings screen that was just opened
 * (posted a moment after the launch, e.g. after the iQOO security app for type 2).
 */
public final class GuideRunnable implements Runnable {
    public final Activity activity;
    public final int guideType;

    public GuideRunnable(Activity activity, int guideType) {
        this.activity = activity;
        this.guideType = guideType;
    }

    @Override
    public void run() {
        CommonGuideDialogActivity.b3(guideType, activity);
    }
}
