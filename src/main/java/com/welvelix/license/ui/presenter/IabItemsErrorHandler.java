/*
 * Reports a failed product-item load for LicenseUpgradePresenter. It logs the exception through
 * the presenter's shared logger, sends an iab_items_load_result analytics event with result
 * failure and the exception message as reason, then posts a follow-up step to the presenter's
 * main-thread handler.
 */
package com.welvelix.license.ui.presenter;

import androidx.activity.ScreenStepRunnable;

import java.util.HashMap;

import analytics.Analytics;

public final class IabItemsErrorHandler implements LicenseUpgradePresenter.ErrorCallback {
    public final LicenseUpgradePresenter presenter;

    public IabItemsErrorHandler(LicenseUpgradePresenter licenseUpgradePresenter) {
        this.presenter = licenseUpgradePresenter;
    }

    public final void onError(Exception exc) {
        LicenseUpgradePresenter.logger.error("load pab iab items sku failed, error ", exc);
        Analytics instance = Analytics.getInstance();
        HashMap n = android.support.v4.media.MapLogHelper.mapOf("result", "failure");
        n.put("reason", exc.getMessage());
        instance.logEvent("iab_items_load_result", n);
        this.presenter.mainHandler.post(new ScreenStepRunnable(this, 29));
    }
}
