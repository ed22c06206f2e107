package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density (of the given context, or of the system).
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return dpToPx(dp);
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxForContext(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
