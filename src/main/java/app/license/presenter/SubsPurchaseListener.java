/*
 * Handles the billing result of a subscription purchase started from the license upgrade screen,
 * in the same way as the in-app listener but with "iab_sub" event names. A successful purchase
 * must have a non-empty order id, payload and token before the presenter's subscription handler
 * takes it; otherwise the view shows a payment failure. A failed purchase maps the response code
 * to a view action, then sends the result and IAP_Failed events. Nothing happens once the
 * presenter has lost its view.
 */
package app.license.presenter;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.alsato.security.antivirus.R;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.HashMap;

import analytics.Analytics;
import app.iap.BillingManager;
import upgrade.LicenseUpgradeView;
import license.LicenseOffer;
import purchase.PurchaseHelper;

public final class SubsPurchaseListener implements BillingManager.PurchaseListener {
    public final LicenseUpgradePresenter presenter;
    public final String purchaseScene;
    public final LicenseOffer productType;

    public SubsPurchaseListener(LicenseUpgradePresenter presenter, String purchaseScene, LicenseOffer productType) {
        this.presenter = presenter;
        this.purchaseScene = purchaseScene;
        this.productType = productType;
    }

    @Override
    public void onPurchased(Purchase purchase) {
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.view;
        if (view == null) {
            return;
        }
        Analytics.getInstance().sendEvent("iab_sub_pay_complete", new HashMap<String, String>(){{put((String)"where", (String)"from_upgrade_sub");}});
        String orderId = purchase.c.optString("orderId");
        String payload = PurchaseHelper.getPayload(purchase);
        String token = purchase.a();
        // If any one of the three is empty, the subscription is not handed on and the reason is
        // sent as invalid_pay_info.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty((CharSequence)payload) || TextUtils.isEmpty((CharSequence)token)) {
            Analytics.getInstance().sendEvent("iab_sub_pay_result", new HashMap<String, String>(){{put((String)"result", (String)"failure");put((String)"reason", (String)"invalid_pay_info");}});
            view.showPaymentFailed(view.getContext().getString(R.string.pay_failed));
        } else {
            Analytics.getInstance().sendEvent("iab_sub_pay_result", new HashMap<String, String>(){{put((String)"result", (String)"success");}});
            LicenseUpgradePresenter.logger.info("==> IAB SUB PAY SUCCESSFULLY");
            LicenseUpgradePresenter.handleIabProSubPurchase(presenter, purchase);
        }
    }

    @Override
    public void onPurchaseFailed(int responseCode) {
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.view;
        if (view == null) {
            return;
        }
        switch(responseCode) {
            // 7 is the billing library's already-owned code, so the view is told the item is owned
            // instead of being shown an error.
            case 7: {
                view.onItemAlreadyOwned();
                break;
            }
            // 1 is the user-cancel code: no message is shown, but the failure events are still
            // sent.
            case 1: {
                break;
            }
            default: {
                // Any other code shows the failure message with the code appended, for example "
                // (6)".
                view.showPaymentFailed(view.getContext().getString(R.string.pay_failed) + " (" + responseCode + ")");
            }
        }
        Analytics.getInstance().sendEvent("iab_sub_pay_result", new HashMap<String, String>(){{put((String)"result", (String)"failure");put((String)"reason", (String)String.valueOf((int)responseCode));}});
        Analytics.getInstance().sendEvent("IAP_Failed", new HashMap<String, String>(){{put((String)"purchase_scene", (String)purchaseScene);put((String)"purchase_type", (String)(productType.type == LicenseOffer.Type.ProSubs ? "subs" : "inapp"));}});
    }
}
