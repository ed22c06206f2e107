package adshelper;

import logging.Logger2;

/** The ads configuration helpers' logger. */
public final class AdsConfigHelper {
    public static final Logger2 LOG = new Logger2("AdsConfigHelper");

    private AdsConfigHelper() {
    }
}
