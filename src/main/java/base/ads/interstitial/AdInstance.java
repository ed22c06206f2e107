package base.ads.interstitial;

/** A loaded ad, ready to be shown. */
public interface AdInstance {
}
