// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; ads cache at once and show as a placeholder.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.StartError;

/** Hears that the SDK started; {@code error} is null on success. */
public interface StartCallback {
    void onStartCompleted(StartError error);
}
