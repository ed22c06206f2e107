package com.welvelix.common.ad.model;

/** The outcome of showing an ad: whether it was shown and what was shown. */
public class AdShowResult {
    public boolean success;
    public String adInfo;
}
