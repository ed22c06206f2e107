// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.config;

/** A configuration parameter. */
public class Param {
    private final String name;

    public Param(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
