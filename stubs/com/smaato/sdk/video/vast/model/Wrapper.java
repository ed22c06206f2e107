// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;

/** A wrapper VAST ad that points to another. */
public class Wrapper {
    /** Builds a Wrapper; the parsed parts are collected in {@link Builder#parts}. */
    public static class Builder {
        public final ArrayList<Object> parts = new ArrayList<>();
        public Boolean allowMultipleAds;

        public Builder setAllowMultipleAds(Boolean allowMultipleAds) {
            this.allowMultipleAds = allowMultipleAds;
            return this;
        }
    }
}
