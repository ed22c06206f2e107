package scanengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Where the cloud scan engine and the pattern update server live. The address is a setting
 * ("server_url" in the "virus_scan" preferences) and points at this machine by default; an empty
 * value turns the server off.
 */
public final class VirusServerConfig {
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8421";
    public static final int TIMEOUT_MS = 5000;

    private VirusServerConfig() {
    }

    public static String getServerUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        String url = sp == null ? DEFAULT_SERVER_URL : sp.getString("server_url", DEFAULT_SERVER_URL);
        if (url != null && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static boolean isServerEnabled(Context context) {
        return !TextUtils.isEmpty(getServerUrl(context));
    }
}
