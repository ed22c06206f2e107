// Stand-in for the Adtiny ads SDK (com.adtiny.core): the core ads API's callback kind.
package com.adtiny.core;

/** Holds the callback kind the core ads API hands to the app's ad tasks. */
public final class AdsCore {
    private AdsCore() {
    }

    /** A callback the app's ad tasks notify. */
    public interface Callback {
    }
}
