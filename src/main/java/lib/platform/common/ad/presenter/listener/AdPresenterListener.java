package lib.platform.common.ad.presenter.listener;

/** Hears what happens to the ad of an ad presenter. */
public interface AdPresenterListener {
    void onAdLoaded(String adPresenterProviderString);

    void onAdError();

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();

    void onAdShown();
}
