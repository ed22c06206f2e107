// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module InterstitialModuleInterface. */
public class InterstitialModuleInterface {
    /** Provides the component "d" from the container. */
    public static Object d(DiConstructor diConstructor) {
        return diConstructor.get("InterstitialModuleInterface.d");
    }
}
