package lib.app.core.common.license.business;

/** The common library's license status helper, named here only by the application's log tag map. */
public class LicenseStatusHelper {
}
