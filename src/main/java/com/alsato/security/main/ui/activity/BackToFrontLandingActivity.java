/*
 * Landing screen with a progress bar. It either waits for an app-open or interstitial ad on a
 * background thread, or closes through a delayed step. onResume checks in order whether an ad was
 * already shown, the remote "IsAppOpenAdForBackToFrontEnabled_v2" flag, the launch count and pro
 * status. When a check fails, it posts DelayedStepRunnable after 2000 ms. Otherwise it marks
 * loading, logs the ad type and starts a wait task with a start time. afterShowAppOpenAd closes
 * the screen without animation.
 */
package com.alsato.security.main.ui.activity;

import app.ui2.AdsConfig;
import analytics.Analytics;
import com.adtiny.core.AdHelper;
import com.applovin.exoplayer2.b.c0_2;
import com.alsato.security.antivirus.R;
import config.ConfigManager;
import logging.Logger2;
import mainui.BackToFrontAppOpenAdWaitTask;
import premium.PremiumUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import base.BaseMvpActivity;
import mvp.BaseView;

import java.util.HashMap;

public class BackToFrontLandingActivity extends BaseMvpActivity<BaseView> {
    public static final Logger2 LOG = new Logger2("BackToFrontLandingActivity");

    /**
     * Bound to the main looper, so delayed steps run on the UI thread even when posted from
     * elsewhere.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressBar progressBar;

    /**
     * Volatile, so a value written on one thread is seen by the main thread that reads it in
     * onResume.
     */
    public volatile boolean isAdLoading = false;
    public volatile boolean adShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.getInstance().attachActivity(this);
        setContentView(R.layout.activity_landing);

        progressBar = findViewById(R.id.pb_loading);
        // Reset on each create, so a recreated screen starts as if no ad was shown.
        adShown = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOG.debug("==> onResume");
        progressBar.setVisibility(View.VISIBLE);

        // When an ad was already shown on an earlier resume, only the delayed step is scheduled.
        if (adShown) {
            handler.postDelayed(new androidx.core.widget.DelayedStepRunnable(this, 9), 2000);
            return;
        }

        // Makes sure the ads config class is initialized
        Logger2 adsLog = AdsConfig.logger;
        ConfigManager tc = ConfigManager.getInstance();
        // Defaults to true, so the ad path stays on unless remote config turns it off.
        boolean isAppOpenAdForBackToFrontEnabled = tc.getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled_v2", true);
        if (!isAppOpenAdForBackToFrontEnabled) {
            handler.postDelayed(new androidx.core.widget.DelayedStepRunnable(this, 9), 2000);
            return;
        }

        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        int launchTimes = preferences != null ? preferences.getInt("launch_times", 0) : 0;
        // A launch count of 0, or missing preferences, skips the ad.
        if (launchTimes <= 0) {
            handler.postDelayed(new androidx.core.widget.DelayedStepRunnable(this, 9), 2000);
            return;
        }

        if (PremiumUtils.isPro(this)) {
            handler.postDelayed(new androidx.core.widget.DelayedStepRunnable(this, 9), 2000);
            return;
        }

        // This stops a second wait thread from starting if the screen resumes while one is still
        // pending; isAdLoading is not cleared in this class.
        if (isAdLoading) {
            return;
        }

        isAdLoading = true;
        if (AdsConfig.isInterstitialForAppOpen()) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("content_type", "Interstitial");
            analytics.sendEvent("show_aod_back_to_front", params);
            // elapsedRealtime is a monotonic clock, so the start time given to the task is not
            // moved by wall-clock changes.
            long startTime = SystemClock.elapsedRealtime();
            Thread waitThread = new Thread(new BackToFrontAppOpenAdWaitTask(this, startTime));
            waitThread.start();
        } else {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("content_type", "AppOpen");
            analytics.sendEvent("show_aod_back_to_front", params);
            long startTime = SystemClock.elapsedRealtime();
            Thread waitThread = new Thread(new c0_2(this, startTime, 1));
            waitThread.start();
        }
    }

    public final void afterShowAppOpenAd() {
        LOG.debug("==> afterShowAppOpenAd");
        // Does nothing if the screen is already finishing, for example on a repeated call.
        if (isFinishing()) {
            return;
        }

        finish();
        // Zero animations make the screen close with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onPause() {
        LOG.debug("==> onPause");
        // Hidden on pause and shown again by onResume.
        progressBar.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored on this screen.
    }
}
