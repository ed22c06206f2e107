// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.model;

/** A tracking event URL of a VAST ad. */
public class Tracking {
    public final String event;
    public final String url;

    public Tracking(String event, String url) {
        this.event = event;
        this.url = url;
    }
}
