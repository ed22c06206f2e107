/*
 * Runs one of seven actions on a stored target, chosen by the type code given to the constructor.
 * Code 0 calls onBillingError on a target that must be both a BillingManager.ProductCallback and
 * an IabQueryCallback. Codes 1 to 5 pass the target to a static method of an SDK class, and any
 * other code passes it to FileLoader. The target's runtime class must match its code, or the cast
 * in run throws ClassCastException.
 */
package app.iap;

import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.mraid.MRAIDInterstitial;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.network.PNHttpClient;
import net.pubnative.lite.sdk.network.PendingRequest;
import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

import com.welvelix.license.ui.presenter.IabQueryCallback;

public final class ActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public ActionRunnable(Object object, int i) {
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
                HyBidLocationManager.a((HyBidLocationManager) this.target);
                return;
            case 2:
                MRAIDInterstitial.j((MRAIDInterstitial) this.target);
                return;
            case 3:
                MRAIDView.f((MRAIDView) this.target);
                return;
            case 4:
                PNHttpClient.a((PendingRequest) this.target);
                return;
            case 5:
                VastRewardedActivity.b((VastRewardedActivity) this.target);
                return;
            default:
                FileLoader.b((FileLoader) this.target);
        }
    }
}
