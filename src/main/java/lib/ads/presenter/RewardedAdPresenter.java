package lib.ads.presenter;

/** The ads library's rewarded ad presenter, named here only by the application's log tag map. */
public class RewardedAdPresenter {
}
