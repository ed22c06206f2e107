package lib.ads.presenter;

/** The ads library's rewarded interstitial ad presenter, named here only by the application's log tag map. */
public class RewardedInterstitialAdPresenter {
}
