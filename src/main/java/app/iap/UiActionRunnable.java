/*
 * Runs one of six actions on a stored target, chosen by the type code. Code 0 calls onBillingError
 * on a ProductCallback that must also be an IabQueryCallback, and SkuDetailsFetcher posts it when
 * a query fails. Codes 1 to 4 pass the target to SDK methods or call handleBackClickability, and
 * any other code calls closeLayout on a PNAPIContentInfoView. A target of the wrong class makes
 * the cast throw ClassCastException.
 */
package app.iap;

import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity;
import net.pubnative.lite.sdk.utils.URLValidator;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import com.welvelix.license.ui.presenter.IabQueryCallback;

public final class UiActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public UiActionRunnable(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((IabQueryCallback) (BillingManager.ProductCallback) this.target).onBillingError();
                return;
            case 1:
                HyBidLocationManager.b((HyBidLocationManager) this.target);
                return;
            case 2:
                MRAIDView.c((MRAIDView) this.target);
                return;
            case 3:
                ((MraidRewardedActivity) this.target).handleBackClickability();
                return;
            case 4:
                URLValidator.b((URLValidator.URLValidatorListener) this.target);
                return;
            default:
                ((PNAPIContentInfoView) this.target).closeLayout();
        }
    }
}
