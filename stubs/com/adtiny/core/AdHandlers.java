// Stand-in for the Adtiny ads SDK (com.adtiny.core): the kinds of ad handlers an ad provider hands out.
package com.adtiny.core;

/** The handler kinds an {@link AdProvider} creates, one per ad format. */
public final class AdHandlers {
    private AdHandlers() {
    }

    /** Loads and shows app-open (splash) ads. */
    public interface SplashProvider {
        void loadAd();
    }

    /** Loads native ads; a loaded one is shown through {@link d.d_2}. */
    public interface AdLoader<A, B, C> {
    }

    /** Handles interstitial ads. */
    public interface InterstitialProvider {
    }

    /** Handles app-open ads of the provider's own kind. */
    public interface AppOpenProvider {
    }

    /** Handles banner ads. */
    public interface BannerProvider {
    }

    /** Handles native ads. */
    public interface NativeProvider {
    }

    /** Handles rewarded ads. */
    public interface RewardedProvider {
    }
}
