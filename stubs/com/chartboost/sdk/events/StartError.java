// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; ads cache at once and show as a placeholder.
package com.chartboost.sdk.events;

/** Why starting the SDK failed. */
public class StartError {
    public final String message;

    public StartError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "StartError: " + message;
    }
}
