package model;

import licenses.License;

/**
 * The licence as the purchase flow sees it: a {@link License} (type 1 free, 2 and up paid; status
 * 1 confirmed) with the names the flow uses for its type and status.
 */
public class LicenseInfo extends License {

    public int getLicenseType() {
        return type;
    }

    public void setLicenseType(int licenseType) {
        this.type = licenseType;
    }

    public int licenseType() {
        return type;
    }

    public int getLicenseStatus() {
        return status;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.status = licenseStatus;
    }
}
