/*
 * Keeps one app-open ad presenter for the process and reports its state changes as EventBus
 * events. AppOpenAdSplashActivity reads the presenter, calls loadAd or showAd, and finishes on the
 * posted events. After an ad closes, the controller destroys its presenter and loads a new one so
 * that the next open can show at once. It registers with the process lifecycle in its constructor,
 * and its start and stop handlers only log.
 */
package com.welvelix.common.ad;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import common.Logger;
import lib.platform.common.ad.AdManager;
import lib.platform.common.ad.presenter.AdPresenter;
import lib.platform.common.ad.presenter.AdType;
import lib.platform.common.ad.presenter.listener.AdPresenterListener;
import lib.platform.common.ad.model.AdRequestParams;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理进入应用时显示广告的类
 */
public class AppOpenAdController implements LifecycleObserver {

    public static final Logger logger = Logger.create(AppOpenAdController.class.getSimpleName());

    /**
     * Created lazily by getInstance; the null check is repeated inside the lock so that two
     * threads racing on first use create only one instance.
     */
    public static AppOpenAdController INSTANCE;

    public AdPresenter adPresenter;
    public List<Class<? extends Activity>> excludedActivities = new ArrayList<>();
    public Class<? extends Activity> splashActivity = AppOpenAdSplashActivity.class;
    /**
     * Set by the listener's shown and closed callbacks, and reset whenever a new load begins.
     */
    public boolean adShowing;

    /**
     * Registering here means every process ON_START and ON_STOP reaches onStart and onStop through
     * the lifecycle adapter.
     */
    public AppOpenAdController() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static AppOpenAdController getInstance() {
        if (INSTANCE == null) {
            synchronized (AppOpenAdController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppOpenAdController();
                }
            }
        }
        return INSTANCE;
    }

    public void showAd(Activity activity) {
        logger.debug("Do show ad, context: " + activity);
        // Showing needs a presenter that has finished loading; otherwise the request is only
        // logged.
        if (adPresenter != null && adPresenter.isLoaded()) {
            adPresenter.show(activity);
        } else {
            logger.debug("Ad not loaded");
        }
    }

    public void loadAd() {
        logger.debug("Load Ad, context: " + null);
        // Any existing presenter is released before it is replaced, so at most one is held at a
        // time.
        if (adPresenter != null) {
            adPresenter.release(null);
        }
        // Create ad presenter
        adPresenter = AdManager.getInstance().createAdPresenter(null, new AdRequestParams(null, AdType.AppOpen));
        if (adPresenter == null) {
            // An error event goes out even when no presenter could be created, so a waiting splash
            // screen can finish.
            logger.warn("Failed to create Ad presenter for " + null);
            EventBus.getDefault().post(new AdErrorEvent());
            return;
        }
        // Each ad callback is turned into an EventBus event that the splash activity subscribes to
        // by event type.
        adPresenter.adPresenterListener = new AdPresenterListener() {
            @Override
            public void onAdLoaded(String adPresenterProviderString) {
                logger.debug("onAdLoaded");
                EventBus.getDefault().post(new AdLoadedEvent());
            }

            @Override
            public void onAdError() {
                logger.debug("onAdError");
                EventBus.getDefault().post(new AdErrorEvent());
            }

            @Override
            public void onAdClosed() {
                logger.debug("onAdClosed");
                // The order is destroy, then reload, then notify: by the time subscribers see
                // AdClosedEvent, a new presenter is already loading.
                destroyAd();
                loadAd();
                EventBus.getDefault().post(new AdClosedEvent());
                adShowing = false;
            }

            @Override
            public void onAdClicked() {
                logger.debug("onAdClicked");
            }

            @Override
            public void onAdImpression() {
                logger.debug("onAdImpression");
            }

            @Override
            public void onAdShown() {
                logger.debug("onAdShown");
                EventBus.getDefault().post(new AdShownEvent());
                adShowing = true;
            }
        };
        adPresenter.load(null);
        // AdLoadingEvent is posted right after load() is called, so a synchronous load callback
        // would post its event before this one.
        EventBus.getDefault().post(new AdLoadingEvent());
        adShowing = false;
    }

    public final void destroyAd() {
        logger.debug("destroyAd");
        if (adPresenter != null) {
            adPresenter.release(null);
            // Clearing the listener keeps the released presenter from reaching this controller
            // through callbacks.
            adPresenter.adPresenterListener = null;
            adPresenter = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        logger.debug("App goes to foreground, current Activity: null");
        logger.debug("Not inited. Do nothing.");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        logger.debug("App goes to background, current Activity: null");
        logger.debug("Not inited. Do nothing.");
    }

    /**
     * The event classes carry no data; subscribers tell them apart only by type.
     */
    public static class AdLoadingEvent {
    }

    public static class AdLoadedEvent {
    }

    public static class AdErrorEvent {
    }

    public static class AdClosedEvent {
    }

    public static class AdShownEvent {
    }

    public static class AppGoBackEvent {
    }
}
