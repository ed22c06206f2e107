// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;

/** An in-line VAST ad. */
public class InLine {
    /** Builds a InLine; the parsed parts are collected in {@link Builder#parts}. */
    public static class Builder {
        public final ArrayList<Object> parts = new ArrayList<>();
        public String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }
    }
}
