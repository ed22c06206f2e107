// Stand-in for the Adtiny ads SDK (com.adtiny.core): the ads manager facade the app calls. No
// network: ads count as loaded at once, native ads show as a plain "Ad" placeholder view, an
// interstitial covers the screen with a plain placeholder until it is closed, and app-open ads
// report shown and then closed.
package com.adtiny.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import adbase.AdLoadConfig;
import adbase.AdsSettings;
import adbase.IlrdInfo;
import admodel.AdUnitConfig;
import adsmodel.AdsType;
import adsmodel.NativeAdLayout;
import base.BaseMvpActivity;
import logging.Logger2;

/**
 * The one ads manager. The app sets it up (AdManager fills the provider, the ads policy and the
 * ad handlers); before that, or when the policy says no, every show reports "failed to show".
 * Ads the policy allows count as loaded at once.
 */
public class AdHelper extends d {
    public static final Logger2 logger = new Logger2("AdHelper");

    private static volatile AdHelper instance;

    /** Set once the ad provider finished starting. */
    public boolean initialized;
    public AdLoadConfig adLoadConfig;
    public com.adtiny.core.AdProvider adProvider;
    /** The ads policy (the app's AdShowChecker). */
    public AdsSettings adsSettings;
    /** Other names of the ads policy; they mirror {@link #adsSettings}. */
    public Object adsPolicy;
    public Object callback;
    /** Mirrors {@link #adLoadConfig}. */
    public Object config;
    public AdUnitConfig adUnitConfig;
    public AdHandlers.InterstitialProvider interstitialAd;
    public AdHandlers.RewardedProvider rewardedAd;
    public AdHandlers.NativeProvider nativeAd;
    public AdHandlers.BannerProvider bannerAd;
    public AdHandlers.SplashProvider appOpenAd;
    /** The registered ads listeners; {@link #listenerRegistry} is the same hub. */
    public final AdsConfig listenerDispatcher = new AdsConfig();
    public final AdsConfig listenerRegistry = listenerDispatcher;
    /** The activity the app last handed over. */
    public Activity heldActivity;
    /** Set when the app leaves for an outside screen: the next return shows no app-open ad. */
    public boolean skipAppOpenOnce;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdHelper() {
        h = () -> canShow(AdsType.AppOpen, null);
    }

    /** The application this ads manager was made in. */
    private android.app.Application application;

    /**
     * Returns the one ads manager of the running application (a process has one application; a
     * test host that starts a new application gets a new, not yet set up, manager for it).
     */
    public static AdHelper getInstance() {
        android.app.Application current = android.app.ActivityThread.currentApplication();
        if (instance == null || (current != null && instance.application != current)) {
            synchronized (AdHelper.class) {
                if (instance == null || (current != null && instance.application != current)) {
                    AdHelper helper = new AdHelper();
                    helper.application = current;
                    AdsAppStateController.getInstance().reset();
                    instance = helper;
                }
            }
        }
        instance.syncAliases();
        return instance;
    }

    /** Refreshes the obfuscated and second names of the fields from the named ones. */
    public final void syncAliases() {
        a = adLoadConfig;
        b = adsSettings;
        adsPolicy = adsSettings;
        callback = adsSettings;
        config = adLoadConfig;
        c = adProvider;
    }

    /** The app opens an outside screen (settings, file picker ...). */
    public static void onExternalActivityStarted() {
        getInstance().skipNextAppOpenAd();
    }

    /** The app opens a permission request. */
    public static void onRequestPermission() {
        getInstance().skipNextAppOpenAd();
    }

    /** The app opens another app's screen. */
    public static void prepareExternalLaunch() {
        getInstance().skipNextAppOpenAd();
    }

    /** Called where the app hands over to another feature screen; treated like a jump out. */
    public static void refreshAds() {
        getInstance().skipNextAppOpenAd();
    }

    public void onJumpOutOfApp() {
        skipNextAppOpenAd();
    }

    public void skipNextAppOpenAd() {
        skipAppOpenOnce = true;
    }

    /** The app came back to the foreground; uses up a pending skip of the app-open ad. */
    public void onAppGoForeground() {
        if (skipAppOpenOnce) {
            logger.debug("Skip app open ad this time");
            skipAppOpenOnce = false;
        }
    }

    /** The network came back: the app-open handler loads again. */
    public void onNetworkAvailable() {
        if (initialized && appOpenAd != null) {
            mainHandler.post(() -> appOpenAd.loadAd());
        }
    }

    public void init(Activity activity) {
        heldActivity = activity;
    }

    public void attachActivity(Activity activity) {
        heldActivity = activity;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Whether the policy allows ads of this type (and scene, when given). No policy: no ads. */
    public final boolean canShow(AdsType type, String scene) {
        syncAliases();
        AdsSettings settings = adsSettings;
        if (settings == null || !settings.canShowAd(type)) {
            return false;
        }
        return scene == null || settings.canShowAdInScene(type, scene);
    }

    public boolean isAdReady() {
        return canShow(AdsType.Interstitial, null);
    }

    public boolean isInterstitialAdReady(String scene) {
        return canShow(AdsType.Interstitial, null);
    }

    @Override
    public boolean c() {
        return isAdReady();
    }

    @Override
    public void h(Context context, String scene, l_2 callback) {
        showInterstitialAd(context, scene, callback);
    }

    public void showAd(Context context, String scene, l_2 callback) {
        showInterstitialAd(context, scene, callback);
    }

    /** Reports the close of the interstitial that shows now; its screen runs it when it closes. */
    static Runnable pendingInterstitialClose;

    /**
     * Shows an interstitial ad: when allowed, its screen ({@link InterstitialAdActivity}) covers
     * the host and the callback and the listeners hear "showed" on the main thread, then "closed"
     * when the user closes it; otherwise the callback hears "failed to show" at once.
     */
    public void showInterstitialAd(Context context, String scene, l_2 callback) {
        if (!canShow(AdsType.Interstitial, scene)) {
            logger.debug("Interstitial ad not shown, scene: " + scene);
            if (callback != null) {
                callback.a();
            }
            return;
        }
        mainHandler.post(() -> {
            pendingInterstitialClose = () -> {
                if (callback != null) {
                    callback.onAdClosed();
                }
                for (Object listener : new ArrayList<Object>(listenerDispatcher.listeners)) {
                    if (listener instanceof AdListener2) {
                        ((AdListener2) listener).onInterstitialAdClosed(scene);
                    }
                }
            };
            Intent intent = new Intent(context, InterstitialAdActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (callback != null) {
                callback.onAdShowed();
            }
            for (Object listener : new ArrayList<Object>(listenerDispatcher.listeners)) {
                if (listener instanceof AdListener2) {
                    ((AdListener2) listener).onInterstitialAdShowed(scene);
                }
            }
        });
    }

    /** Shows an app-open ad, like {@link #showInterstitialAd}. */
    public void showAppOpenAd(Activity activity, String scene, k_2 callback) {
        if (!canShow(AdsType.AppOpen, scene)) {
            if (callback != null) {
                callback.a();
            }
            return;
        }
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onAdShowed();
            }
            for (Object listener : new ArrayList<Object>(listenerDispatcher.listeners)) {
                if (listener instanceof AdListener2) {
                    ((AdListener2) listener).onAppOpenAdShowed(scene);
                }
            }
            if (callback != null) {
                callback.onAdClosed();
            }
        });
    }

    /** Loads a native ad; the listener hears it is loaded on the main thread. */
    @Override
    public d_2 e(ActionListener listener) {
        AdHandle handle = new AdHandle();
        mainHandler.post(() -> {
            if (!handle.destroyed && listener != null) {
                listener.onNativeAdLoaded();
            }
        });
        return handle;
    }

    /** Loads a native ad; the listener hears it is loaded on the main thread. */
    public AdHandle requestAd(NativeAdListener listener) {
        AdHandle handle = new AdHandle();
        mainHandler.post(() -> {
            if (!handle.destroyed && listener != null) {
                listener.onNativeAdLoaded();
            }
        });
        return handle;
    }

    /** Loads a banner-style native ad; the callback hears it is loaded on the main thread. */
    public BannerAd loadBannerAd(NativeAdLoadCallback loadCallback) {
        BannerAd handle = new BannerAd();
        mainHandler.post(() -> {
            if (!handle.destroyed && loadCallback != null) {
                loadCallback.onNativeAdLoaded();
            }
        });
        return handle;
    }

    final void notifyNativeAdShowed(String scene) {
        for (Object listener : new ArrayList<Object>(listenerDispatcher.listeners)) {
            if (listener instanceof d.a_2) {
                ((d.a_2) listener).a(scene);
            }
        }
    }

    /** A loaded native ad: shows a plain "Ad" text in the container. */
    public static class AdHandle extends d_2<Object, Void, Void> {
        public boolean destroyed;

        public AdHandle() {
            a = "Ad";
            g_2.a().a.add(this);
        }

        @Override
        public void a(ViewGroup viewGroup, NativeAdLayout layout, String scene, m_2 callback) {
            AdHelper helper = getInstance();
            if (destroyed || viewGroup == null || !helper.canShow(AdsType.Native, scene)) {
                if (callback != null) {
                    callback.a();
                }
                return;
            }
            TextView view = new TextView(viewGroup.getContext());
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            viewGroup.removeAllViews();
            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (callback != null) {
                callback.onAdShowed();
            }
            helper.notifyNativeAdShowed(scene);
        }

        /** Same as {@link #a}. */
        public void showAd(ViewGroup viewGroup, NativeAdLayout layout, String scene, m_2 callback) {
            a(viewGroup, layout, scene, callback);
        }

        @Override
        public void destroy() {
            destroyed = true;
            a = null;
            g_2.a().a.remove(this);
        }
    }

    /** A loaded banner-style native ad. */
    public static class BannerAd extends AdHandle {
    }

    /** Listener of the ads manager's events, as the app's listeners see them. */
    public interface AdListener {
        default void onAdClosed() {
        }

        default void onAdShowed(String scene) {
        }
    }

    /** The full listener of the ads manager's events. */
    public interface AdListener2 extends AdListener, d.a_2 {
        void onInterstitialAdLoaded();

        void onRewardedAdLoaded();

        void onRewardedInterstitialAdLoaded();

        void onAppOpenAdLoaded();

        void onInterstitialAdShowed(String scene);

        void onInterstitialAdClosed(String scene);

        void onAppOpenAdShowed(String scene);

        void onILRDInfo(IlrdInfo ilrdInfo);

        void onNativeAdShowed(String scene);

        /** An activity event passed on by the activity monitor. */
        default void onActivityEvent() {
        }

        @Override
        default void onAdShowed(String scene) {
            onAppOpenAdShowed(scene);
        }

        @Override
        default void a(String scene) {
            onNativeAdShowed(scene);
        }
    }

    /** Callback of a full-screen ad show; as a {@link d.l_2}, "failed to show" is {@code a()}. */
    public interface ShowAdCallback extends l_2 {
        void onAdShowed();

        void onAdFailedToShow();

        @Override
        default void a() {
            onAdFailedToShow();
        }

        @Override
        default void onAdClosed() {
        }
    }

    /** Callback of an app-open ad show. */
    public interface ShowCallback {
        void onAdShowed();

        void onAdFailedToShow();

        void onAdClosed();
    }

    /** A rewarded ad handler of a provider. */
    public interface AdProvider extends AdHandlers.RewardedProvider {
        void pauseLoadAd();

        void resumeLoadAd();

        void loadAd();
    }

    /** The app-open (splash) ad handler of a provider. */
    public interface Provider extends AdHandlers.SplashProvider {
        void pauseLoad();

        void resumeLoad();

        boolean isAdReady();

        void showAd(BaseMvpActivity activity, String scene, ShowCallback callback);
    }

    /** An app-open handler that sets itself up when built. */
    public interface AbstractInitializer extends AdHandlers.AppOpenProvider {
    }

    /** Hears that a requested native ad is loaded. */
    public interface NativeAdListener {
        void onNativeAdLoaded();
    }

    /** Hears that a requested banner-style native ad is loaded. */
    public interface NativeAdLoadCallback {
        void onNativeAdLoaded();
    }

    /** Hears that a requested native ad is loaded, and the ad's action. */
    public interface ActionListener {
        void onNativeAdLoaded();

        void onAction();
    }

    /** A native ad request that waits for a loaded ad. */
    public interface PendingNativeAd {
    }

    /** A native ad request of a provider: the ad, its view and who waits for it. */
    public static abstract class BaseNativeAd implements PendingNativeAd {
        public Object nativeAd;
        public Object adView;
        public Object adViewBinder;
        public NativeAdListener listener;
    }
}
