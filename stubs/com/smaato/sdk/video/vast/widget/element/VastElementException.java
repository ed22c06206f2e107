// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.widget.element;

/** An error of a VAST element. */
public class VastElementException extends Exception {
    public VastElementException(String message) {
        super(message);
    }
}
