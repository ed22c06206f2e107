/*
 * A license-upgrade screen implements the abstract state methods, and the default methods map the
 * many events a presenter reports onto those few states. Several events share one state; for
 * example, showNoOffer, showLoadingFailed and showPriceQueryFailed all open the price-failed
 * dialog, while progress and error events reduce to the loading-price indicator or a toast.
 */
package upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import license.LicenseOffer;
import billing.OfferListener;
import mvpview.BasePresenterView;

public interface LicenseUpgradeView extends BasePresenterView {
    /**
     * Finishes the host only when getContext returns an Activity; with any other context dismiss
     * does nothing.
     */
    default void dismiss() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Hint, progress, offer-list, cancel and upgrade-option events all end in hideLoadingPrice, so
     * each only clears the price loading indicator.
     */
    default void hideFreeTrialHint() {
        hideLoadingPrice();
    }

    default void hideProgress() {
        hideLoadingPrice();
    }

    Context getContext();

    default void showCouponResult(String message) {
        showToast(message);
    }

    default void showError(@NonNull String message) {
        showToast(message);
    }

    /**
     * Activation and the thank-you event both run onProLicenseUpgraded, so the screen handles them
     * the same way.
     */
    default void showLicenseActivated() {
        onProLicenseUpgraded();
    }

    default void showLicenseInfo() {
        showUpgradedState();
    }

    default void showLicenseOffers(List<LicenseOffer> offers, OfferListener offerListener) {
        showProducts(offers, offerListener);
    }

    default void showLoadingFailed() {
        showPriceFailedDialog();
    }

    default void showNoOffer() {
        showPriceFailedDialog();
    }

    default void showOfferList() {
        hideLoadingPrice();
    }

    default void showProgress() {
        showLoadingPrice();
    }

    default void showPurchaseCanceled() {
        hideLoadingPrice();
    }

    default void showRestoreStart() {
        showRestoringProgress();
    }

    /**
     * Restore success only closes the restoring dialog; showing the upgraded state is left to
     * onRestoreFinished.
     */
    default void showRestoreSuccess() {
        dismissRestoringDialog();
    }

    /**
     * Subscribe terms reuse the price loading indicator instead of a state of their own.
     */
    default void showSubscribeTerms() {
        showLoadingPrice();
    }

    default void showThankYou() {
        onProLicenseUpgraded();
    }

    default void showUpgradeOptions() {
        hideLoadingPrice();
    }

    // The screen's own states (LicenseUpgradeActivity and its subclasses)

    void showProducts(List<LicenseOffer> products, OfferListener offerListener);

    void showUpgradedState();

    void showLoadingPrice();

    void hideLoadingPrice();

    void showRestoringProgress();

    void dismissRestoringDialog();

    void showNetworkError();

    void showGpUnavailableDialog();

    void showToast(String msg);

    void showIabSubPurchaseProgress();

    void dismissIabSubPurchaseDialog();

    void showBillingUnavailableDialog();

    void showPriceFailedDialog();

    void showAlreadyPurchasedDialog();

    void showLicensePausedDialog(@NonNull String pausedSku);

    void onProLicenseUpgraded();

    void showNoProToast();

    // The names the presenter and its callbacks use for those states

    default void showLoading() {
        showLoadingPrice();
    }

    /**
     * Like showLoading above, each alias here adds no behaviour and forwards to one abstract
     * state, so changing a state method changes every alias mapped to it.
     */
    default void hideLoading() {
        hideLoadingPrice();
    }

    default void dismissLoading() {
        dismissRestoringDialog();
    }

    default void onRestoreFinished() {
        showUpgradedState();
    }

    default void onAlreadyPro() {
        showUpgradedState();
    }

    default void showNoNetworkMessage() {
        showNetworkError();
    }

    default void showRestoreProgress() {
        showRestoringProgress();
    }

    default void onInventoryQueried() {
        dismissRestoringDialog();
    }

    default void onNoPurchaseFound() {
        showNoProToast();
    }

    default void onItemAlreadyOwned() {
        showAlreadyPurchasedDialog();
    }

    default void showPaymentFailed(String message) {
        showToast(message);
    }

    default void showServiceUnavailable() {
        showGpUnavailableDialog();
    }

    default void showPriceQueryFailed() {
        showPriceFailedDialog();
    }
}
