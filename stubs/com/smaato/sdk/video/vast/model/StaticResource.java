// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;

/** A static (image) resource. */
public class StaticResource {
    /** Builds a StaticResource; the parsed parts are collected in {@link Builder#parts}. */
    public static class Builder {
        public final ArrayList<Object> parts = new ArrayList<>();
        public CreativeType creativeType;

        public Builder setCreativeType(CreativeType creativeType) {
            this.creativeType = creativeType;
            return this;
        }
    }

    /** The kind of a static resource. */
    public enum CreativeType {
        IMAGE,
        JAVASCRIPT,
        UNKNOWN
    }
}
