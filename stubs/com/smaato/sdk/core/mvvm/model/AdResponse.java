// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.mvvm.model;

/** An ad server answer. */
public class AdResponse {
    public final String markup;

    public AdResponse(String markup) {
        this.markup = markup;
    }
}
