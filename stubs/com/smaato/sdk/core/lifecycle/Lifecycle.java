// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.lifecycle;

/** A lifecycle that observers can follow. */
public class Lifecycle {
    /** Hears lifecycle changes. */
    public interface Observer {
    }
}
