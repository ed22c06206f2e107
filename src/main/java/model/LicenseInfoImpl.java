package model;

/** The licence info the purchase flow records (see {@link LicenseInfo}). */
public class LicenseInfoImpl extends LicenseInfo {
}
