// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.widget;

/** Hears a rich media content view. */
public interface d {
    void a(RichMediaAdContentView view);
}
