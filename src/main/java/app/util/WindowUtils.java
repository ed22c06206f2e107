package app.util;

import android.view.Window;
import android.view.WindowManager;

/** Window helpers. */
public class WindowUtils {

    /** Colours the status bar (the window draws the system bar backgrounds). */
    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
