// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.widget.element;

/** Drives a VAST element. */
public class VastElementPresenterImpl implements VastElementPresenter {
    public boolean loaded;
    public Exception lastError;

    @Override
    public void onConfigurationChanged() {
    }

    @Override
    public void onContentLoaded() {
        loaded = true;
    }

    @Override
    public void onRenderProcessGone() {
        loaded = false;
    }

    public void onError(VastElementException error) {
        lastError = error;
    }
}
