package androidx.appcompat.widget;

import android.view.WindowManager;

/**
 * API-level outline (API 28): lets a window's content run into the display cutout on the short
 * edges.
 */
public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    public static void extendIntoShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
