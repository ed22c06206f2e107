package lib.app.core.common.license.business.api;

/** The common library's license api controller, named here only by the application's log tag map. */
public class LicenseApiController {
}
