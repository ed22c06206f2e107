package model;

import licenses.License;

/** Licence type helpers. */
public final class LicenseUtils {
    private LicenseUtils() {
    }

    /** Whether a licence type is a paid (pro) type; type 1 is free. */
    public static boolean isPro(int licenseType) {
        return licenseType > License.TYPE_FREE;
    }
}
