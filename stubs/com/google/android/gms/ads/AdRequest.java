// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads;

/** An ad request; it carries nothing in the stand-in. */
public class AdRequest {
    AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
