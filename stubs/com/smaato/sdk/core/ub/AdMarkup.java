// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.ub;

/** Ad markup handed over by a bidder. */
public class AdMarkup {
    public final String markup;

    public AdMarkup(String markup) {
        this.markup = markup;
    }
}
