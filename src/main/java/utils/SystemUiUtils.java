package utils;

import android.view.Window;
import android.view.WindowManager;

/** Status bar helpers. */
public final class SystemUiUtils {
    private SystemUiUtils() {
    }

    /** Colours the status bar: the window draws the system bar background with the given colour. */
    public static void applyStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
