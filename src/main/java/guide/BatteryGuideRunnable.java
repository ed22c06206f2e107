package guide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/** Shows the battery-optimisation guide over the system battery screen just opened (kind 1). */
public final class BatteryGuideRunnable implements Runnable {
    /** The guide shown for the battery manager screens (as for EMUI 5 to 8). */
    public static final int GUIDE_BATTERY = 17;

    public final Activity activity;
    public final int kind;

    public BatteryGuideRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            CommonGuideDialogActivity.showGuide(GUIDE_BATTERY, activity);
        }
    }
}
