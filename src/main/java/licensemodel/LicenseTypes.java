package licensemodel;

import model.LicenseUtils;

/** Licence type helpers as the product list code names them (see {@link LicenseUtils}). */
public final class LicenseTypes {
    private LicenseTypes() {
    }

    public static boolean isPro(int licenseType) {
        return LicenseUtils.isPro(licenseType);
    }
}
