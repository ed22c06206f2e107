package premium;

import android.content.Context;

import app.iap.LicenseManager;

/**
 * Answers whether the user has the premium (pro) licence. It asks the licence store
 * ({@link LicenseManager}), so only a real licence or purchase recorded there counts; nothing here
 * grants one.
 */
public final class PremiumUtils {

    private PremiumUtils() {
    }

    public static boolean isPro(Context context) {
        if (context == null) {
            return false;
        }
        LicenseManager manager = LicenseManager.getInstance(context);
        return manager != null && manager.isProLicense();
    }

    public static boolean isPremium(Context context) {
        return isPro(context);
    }

    public static boolean isProUser(Context context) {
        return isPro(context);
    }
}
