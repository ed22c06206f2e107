// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;

/** A media file of a linear creative. */
public class MediaFile {
    /** Builds a MediaFile; the parsed parts are collected in {@link Builder#parts}. */
    public static class Builder {
        public final ArrayList<Object> parts = new ArrayList<>();
        public String type;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
