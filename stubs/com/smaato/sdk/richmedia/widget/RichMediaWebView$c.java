// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.widget;

/** Counts the dialogs the page of a rich media ad tried to open. */
public final class RichMediaWebView$c {
    /** The number of dialogs the page tried to open. */
    public static int b;

    private RichMediaWebView$c() {
    }
}
