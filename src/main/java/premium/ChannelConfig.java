package premium;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel of this install ("channel_id" in the "main" preferences). When none is
 * stored yet it is taken from the manifest meta-data "CHANNEL_ID" (0 when absent) and stored.
 */
public final class ChannelConfig {
    private ChannelConfig() {
    }

    public static int getChannelId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int channelId = prefs.getInt("channel_id", 0);
        if (channelId > 0) {
            return channelId;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                channelId = info.metaData.getInt("CHANNEL_ID", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (channelId > 0) {
            prefs.edit().putInt("channel_id", channelId).apply();
        }
        return channelId;
    }
}
