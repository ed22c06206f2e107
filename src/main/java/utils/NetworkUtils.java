package utils;

import android.content.Context;

/** Network state helpers. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        return device.AppUtils.isNetworkAvailable(context);
    }
}
