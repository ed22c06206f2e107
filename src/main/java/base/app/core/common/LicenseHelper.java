package base.app.core.common;

import android.content.Context;

import app.iap.LicenseManager;

/** Licence checks for screens: whether the user holds a confirmed pro licence. */
public final class LicenseHelper {
    private LicenseHelper() {
    }

    public static boolean isProLicense(Context context) {
        return LicenseManager.getInstance(context).isProLicense();
    }
}
