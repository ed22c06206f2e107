// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.rewarded.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module RewardedAdsModuleInterface. */
public class RewardedAdsModuleInterface {
    /** Provides the component "c" from the container. */
    public static Object c(DiConstructor diConstructor) {
        return diConstructor.get("RewardedAdsModuleInterface.c");
    }

    /** Provides the component "d" from the container. */
    public static Object d(DiConstructor diConstructor) {
        return diConstructor.get("RewardedAdsModuleInterface.d");
    }

    /** Adds the rewarded module {@code module} to the registry. */
    public static void a(RewardedAdsModuleInterface module, DiRegistry registry) {
        registry.addModule("RewardedAdsModuleInterface");
    }
}
