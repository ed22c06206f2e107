package billing;

import android.content.Context;
import android.content.pm.PackageManager;

import common.AppHandlers;

/**
 * Whether Google Play billing can work on this device: it needs the Play Store app
 * ("com.android.vending").
 */
public final class BillingSupport {
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private BillingSupport() {
    }

    public static boolean isSupported() {
        Context context = AppHandlers.application;
        return context != null && isSupported(context);
    }

    public static boolean isSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
