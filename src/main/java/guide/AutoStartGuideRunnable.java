package guide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/** Shows the auto-start guide over the system settings screen just opened (kind 1). */
public final class AutoStartGuideRunnable implements Runnable {
    /** The guide shown for the protected/auto-start apps screens. */
    public static final int GUIDE_AUTO_START = 21;

    public final Activity activity;
    public final int kind;

    public AutoStartGuideRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            CommonGuideDialogActivity.showGuide(GUIDE_AUTO_START, activity);
        }
    }
}
