package lib.platform.common.ad.presenter;

/** The kind of ad a presenter is asked for. */
public enum AdType {
    AppOpen,
    Interstitial,
    Native,
    Banner,
    Splash,
    RewardedVideo
}
