// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.ub;

/** The id of a bid. */
public class UbId {
    public final String id;

    public UbId(String id) {
        this.id = id;
    }
}
