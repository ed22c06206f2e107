package tasks;

import java.util.List;

import billing.OfferListener;
import license.LicenseOffer;
import upgrade.LicenseUpgradeView;

/**
 * Hands loaded data to an upgrade screen on the main thread; kind 8 shows the offers built from
 * the Play prices with the product summary.
 */
public final class ViewUpdateTask implements Runnable {
    public final LicenseUpgradeView view;
    public final List<LicenseOffer> offers;
    public final OfferListener extraInfo;
    public final int kind;

    public ViewUpdateTask(LicenseUpgradeView view, List<? extends LicenseOffer> offers, OfferListener extraInfo, int kind) {
        this.view = view;
        this.offers = (List<LicenseOffer>) offers;
        this.extraInfo = extraInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.hideLoadingPrice();
        view.showProducts(offers, extraInfo);
    }
}
