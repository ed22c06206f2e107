// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

/** A verification script of a VAST ad. */
public class Verification {
    public final String vendor;

    public Verification(String vendor) {
        this.vendor = vendor;
    }
}
