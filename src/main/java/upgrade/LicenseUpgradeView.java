package upgrade;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import license.LicenseOffer;
import license.OfferListener;
import ui.BasePresenterView;

public interface LicenseUpgradeView extends BasePresenterView {
    void dismiss();

    void hideFreeTrialHint();

    void hideProgress();

    Context getContext();

    void showCouponResult(String message);

    void showError(@NonNull String message);

    void showLicenseActivated();

    void showLicenseInfo();

    void showLicenseOffers(List<LicenseOffer> offers, OfferListener offerListener);

    void showLoadingFailed();

    void showNoOffer();

    void showOfferList();

    void showProgress();

    void showPurchaseCanceled();

    void showRestoreStart();

    void showRestoreSuccess();

    void showSubscribeTerms();

    void showThankYou();

    void showUpgradeOptions();
}
