package lib.app.core.common.util;

import android.content.Context;

import common.Logger;

/** Facts about this app install. */
public class AppInfoUtils {
    public static final Logger logger = new Logger("AppInfoUtils");

    /** The promotion channel of the install ("promotion_source" in the "main" preferences), "Global" by default. */
    public static String getChannel(Context context) {
        String channel = context.getSharedPreferences("main", Context.MODE_PRIVATE).getString("promotion_source", null);
        return channel == null || channel.isEmpty() ? "Global" : channel;
    }
}
