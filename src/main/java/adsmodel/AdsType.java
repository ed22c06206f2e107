package adsmodel;

/** The ad formats the app shows. */
public enum AdsType {
    Interstitial,
    RewardedVideo,
    Banner,
    Native,
    AppOpen,
    RewardedInterstitial
}
