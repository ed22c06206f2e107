/*
 * Implements the LicenseManager purchase callback with no members of its own.
 */
package app.license.presenter;

import app.iap.LicenseManager;

public final class NoOpPurchaseCallback implements LicenseManager.PurchaseCallback {
}
