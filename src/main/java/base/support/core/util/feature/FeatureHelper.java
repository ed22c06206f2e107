package base.support.core.util.feature;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Which optional features the device can offer. */
public class FeatureHelper {

    /** Auto boost needs usage access to see the running apps: available when the system offers that setting. */
    public static boolean isAutoBoostAvailable(Context context) {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }
}
