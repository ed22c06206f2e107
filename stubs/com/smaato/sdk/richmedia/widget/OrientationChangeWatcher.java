// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.widget;

/** Follows the screen orientation. */
public class OrientationChangeWatcher {
    /** Hears the screen orientation change. */
    public interface Listener {
        void onOrientationChange();
    }
}
