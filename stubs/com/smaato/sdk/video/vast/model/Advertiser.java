// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;

/** The advertiser of a VAST ad. */
public class Advertiser {
    /** Builds a Advertiser; the parsed parts are collected in {@link Builder#parts}. */
    public static class Builder {
        public final ArrayList<Object> parts = new ArrayList<>();
        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }
    }
}
