package androidx.appcompat.widget;

import android.view.WindowManager;

/**
 * API-level outline (API 28): lets a window's content run into the display cutout on the short
 * edges.
 */
public final class b {
    private b() {
    }

    public static void w(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
