package ads;

import common.Logger;

/** Callback of a native ad placed on a screen: it only logs what happens to the ad. */
public class NativeAdCallback {
    public static final Logger logger = new Logger("NativeAdCallback");

    public void onAdShown() {
        logger.debug("native ad shown");
    }

    public void onAdFailedToShow() {
        logger.debug("native ad failed to show");
    }
}
