package lib.common.core.remoteconfig;

import android.content.Context;

/** The recorded install source ("utm_source" of the install referrer), "unknown" until recorded. */
public class InstallSourceHelper {
    public static final String UNKNOWN = "unknown";

    public static String getInstallSource(Context context) {
        return context.getSharedPreferences("install_source", Context.MODE_PRIVATE).getString("install_source", UNKNOWN);
    }

    public static void setInstallSource(Context context, String source) {
        context.getSharedPreferences("install_source", Context.MODE_PRIVATE).edit()
                .putString("install_source", source == null || source.isEmpty() ? UNKNOWN : source).apply();
    }
}
