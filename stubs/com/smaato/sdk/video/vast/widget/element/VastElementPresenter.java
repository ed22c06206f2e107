// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.widget.element;

/** Drives a VAST element (a companion or an icon). */
public interface VastElementPresenter {
    void onConfigurationChanged();

    void onContentLoaded();

    void onRenderProcessGone();

    /** Hears what happens to the element. */
    interface Listener {
        void onRenderProcessGone();

        void onVastElementRendered();
    }
}
