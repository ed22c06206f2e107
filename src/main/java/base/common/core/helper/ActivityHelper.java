package base.common.core.helper;

import android.app.Activity;

/**
 * Screen start hook of the shared library; nothing in the app reads what it would record.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void onActivityStart(Activity activity) {
    }
}
