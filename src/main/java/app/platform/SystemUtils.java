package app.platform;

import android.os.Build;

/** Facts about the platform the app runs on. */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** Whether notifications may carry a custom heads-up view (API 24 and up). */
    public static boolean supportsCustomHeadsUpView() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
