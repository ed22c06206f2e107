// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.lifecycle;

/** The lifecycle of the whole app process. */
public class ProcessLifecycleOwner {
    /** Hears the first activity starting and the last one stopping. */
    public interface Listener {
        void onFirstActivityStarted();

        void onLastActivityStopped();
    }
}
