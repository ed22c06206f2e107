/*
 * Shows a splash screen with the app's name and icon while the app-open ad loads or shows, then
 * finishes itself. It works with AppOpenAdController by reading its presenter, calling loadAd or
 * showAd, and listening on EventBus for loaded, error, closed and go-back events. Several delayed
 * runnables limit how long the screen stays when the ad never appears. The paused and adShown
 * flags tell a pause caused by the ad covering the screen apart from the screen staying visible.
 */
package com.welvelix.common.ad;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.Logger;
import shared.app.main.common.ui.activity.BaseActivity;
import lib.platform.common.ad.R;
import lib.platform.common.ad.presenter.ShowableAdPresenter;
import config.ConfigManager;
import config.RemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 负责和AppOpenAdController沟通，当App在后台运行时退出页面。
 */
public class AppOpenAdSplashActivity extends BaseActivity {

    public static final Logger LOG = Logger.create(AppOpenAdSplashActivity.class.getSimpleName());

    /**
     * Posted as the load timeout and cancelled once the ad reports it has loaded.
     */
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            finish();
        }
    };

    public Handler handler;
    public boolean adShown = false;
    public boolean firstResume = true;
    public boolean paused;

    /**
     * If the ad has not covered this screen within 1000 ms, so onPause has not set paused, the
     * splash finishes. adShown tells onResume that a later return means the ad has closed.
     */
    public final void showAd() {
        AppOpenAdController.getInstance().showAd(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (paused) {
                    return;
                }
                LOG.debug("After 1 second the ad still not showing. Finish splash");
                finish();
            }
        }, 1000);
        adShown = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the splash close without a transition.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppGoBack(AppOpenAdController.AppGoBackEvent event) {
        if (isFinishing()) {
            return;
        }
        LOG.debug("App go to background. Finish");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppOpenAdClosed(AppOpenAdController.AdClosedEvent event) {
        if (isFinishing()) {
            return;
        }
        LOG.debug("Ad Close. Finish Activity");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppOpenAdError(AppOpenAdController.AdErrorEvent event) {
        if (isFinishing()) {
            return;
        }
        LOG.debug("Ad Error. Finish");
        finish();
    }

    /**
     * The load timeout is cancelled so that it cannot finish the splash while the ad is being
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppOpenAdLoaded(AppOpenAdController.AdLoadedEvent event) {
        if (isFinishing()) {
            return;
        }

        LOG.debug("Ad loaded. Show Ad");
        showAd();
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The superclass may already have started finishing; in that case nothing is inflated or
        // registered.
        if (isFinishing()) {
            return;
        }

        handler = new Handler();

        View splashLayout = View.inflate(this, R.layout.activity_default_splash, null);
        ImageView ivIcon = splashLayout.findViewById(R.id.iv_icon);
        TextView tvName = splashLayout.findViewById(R.id.tv_name);
        PackageManager packageManager = getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    this.getPackageName(), PackageManager.GET_META_DATA);
            String name = (String) packageManager
                    .getApplicationLabel(applicationInfo);
            tvName.setText(name);
            Drawable icon = packageManager.getApplicationIcon(this.getPackageName());
            ivIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
        }
        setContentView(splashLayout);

        // Registration comes before loadAd so that loaded and error events from this load reach
        // the activity.
        EventBus.getDefault().register(this);

        ShowableAdPresenter adPresenter = AppOpenAdController.getInstance().adPresenter;
        if (adPresenter != null && adPresenter.isLoaded()) {
            LOG.debug("Already loaded. Show Ad");
            showAd();
        } else {
            LOG.debug("Not loaded. Load Ad");
            AppOpenAdController.getInstance().loadAd();
            RemoteConfig remoteConfig = ConfigManager.getInstance();
            // The load timeout comes from remote config and defaults to 2500 ms, after which the
            // splash closes without an ad.
            handler.postDelayed(finishRunnable, remoteConfig.getLong(remoteConfig.getValue("ads", "AppOpenAdSplashWaitInterval"), 2500L));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy matches the registration in onCreate, so a destroyed activity
        // receives no further events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set when the ad activity covers this screen; the delayed finish checks it and skip their
        // work while it is true.
        paused = true;
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        LOG.debug("onResume");

        // A resume after the first one, once an ad has been shown, means the user came back from
        // the ad, so the splash finishes.
        if (!firstResume) {
            if (adShown) {
                LOG.debug("onResume after showing ad, finish");
                finish();
            }
        }

        RemoteConfig remoteConfig = ConfigManager.getInstance();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                LOG.warn("Showing to long. It should be finished. Finish now");
                finish();
            }
        }, remoteConfig.getLong(remoteConfig.getValue("ads", "AppOpenAdSplashWaitInterval"), 2500L) + 200);

        firstResume = false;
    }
}
