// Stand-in for the Adtiny ads SDK (com.adtiny.core): its core ads manager under the obfuscated name
// the callers use. No network; AdHelper is the one instance and does the work.
package com.adtiny.core;

import android.content.Context;
import android.view.ViewGroup;

import adbase.AdLoadConfig;
import adsmodel.NativeAdLayout;

/**
 * The core ads manager as the obfuscated callers see it. {@link #b()} gives the one instance, which
 * is the {@link AdHelper}. The fields mirror AdHelper's named fields and are refreshed by it.
 */
public abstract class d {
    /** The ad load config (ad unit ids); mirrors {@link AdHelper#adLoadConfig}. */
    public AdLoadConfig a;
    /** The ads policy; mirrors {@link AdHelper#adsSettings}. */
    public Object b;
    /** The ad provider; mirrors {@link AdHelper#adProvider}. */
    public com.adtiny.core.a_2 c;
    /** The app-open ad. */
    public b h;

    /** Returns the one ads manager. */
    public static d b() {
        return AdHelper.getInstance();
    }

    /** The app is about to open an outside screen: no app-open ad on the way back. */
    public static void f() {
        AdHelper.getInstance().skipNextAppOpenAd();
    }

    /** Whether an interstitial ad is loaded and may be shown. */
    public abstract boolean c();

    /** Shows an interstitial ad for {@code scene}; {@code callback} may be null. */
    public abstract void h(Context context, String scene, l_2 callback);

    /** Loads a native ad; {@code listener} hears when it is ready to show. */
    public abstract d_2 e(AdHelper.ActionListener listener);

    /** Hears that a native ad was shown in a scene. */
    public interface a_2 {
        void a(String scene);
    }

    /** The app-open ad. */
    public interface b {
        /** Whether it is loaded and may be shown. */
        boolean c();
    }

    /** A loaded native ad that can be shown in a container. */
    public static abstract class d_2<A, B, C> implements AdHandlers.AdLoader<A, B, C> {
        /** The loaded ad object, or null. */
        public A a;

        /** Shows the ad in {@code viewGroup} for {@code scene}. */
        public abstract void a(ViewGroup viewGroup, NativeAdLayout layout, String scene, m_2 callback);

        /** Releases the ad. */
        public abstract void destroy();
    }

    /** Callback of an app-open ad show: {@code a()} is "failed to show". */
    public interface k_2 {
        void a();

        void onAdClosed();

        void onAdShowed();
    }

    /** Callback of an interstitial ad show: {@code a()} is "failed to show". */
    public interface l_2 {
        void a();

        void onAdClosed();

        void onAdShowed();
    }

    /** Callback of a native ad show: {@code a()} is "failed to show". */
    public interface m_2 {
        void a();

        void onAdShowed();
    }
}
