package app.ads;

import com.adtiny.core.AdsCore;

import logging.Logger2;

/**
 * Tells an ad callback that the ad of its context is done; a callback that is also a Runnable
 * runs then.
 */
public final class AdCallbackHelper {
    public static final Logger2 logger = new Logger2("AdCallbackHelper");

    private AdCallbackHelper() {
    }

    public static void notifyCallback(Object adContext, AdsCore.Callback callback) {
        logger.debug("notify ad callback of " + adContext);
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
