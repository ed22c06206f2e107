package license;

import model.LicenseInfo;

/** The free licence that replaces an expired or inactive subscription. */
public class FreeLicenseInfo extends LicenseInfo {
}
