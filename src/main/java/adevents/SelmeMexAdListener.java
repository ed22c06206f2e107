package adevents;

import com.adtiny.core.d;

import logging.Logger2;

/**
 * Hears how the SelmeMex main screen's native ad was shown; it only logs it.
 */
public final class SelmeMexAdListener implements d.m_2 {
    public static final Logger2 LOG = Logger2.create(SelmeMexAdListener.class);

    /** The ad could not be shown. */
    @Override
    public void a() {
        LOG.debug("N_SelmeMex native ad failed to show");
    }

    @Override
    public void onAdShowed() {
        LOG.debug("N_SelmeMex native ad showed");
    }
}
