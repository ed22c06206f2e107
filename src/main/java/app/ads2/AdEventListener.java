/*
 * Receives ad lifecycle events from the ad helper's listener dispatcher, where AdManager registers
 * it as the last step of setup. Closed interstitials write timestamps into AdManager's shared
 * interval state, which AdShowChecker later reads to rate-limit interstitials. Revenue (ILRD)
 * events are forwarded to every listener on the RevenueReporter singleton. An optional toast shows
 * the revenue details when a preference flag is set. The other callbacks do nothing, or only log.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import com.adtiny.core.AdHelper;
import com.alsato.security.application.MainApplication;

import adbase.IlrdInfo;
import adrevenue.RevenueReporter;

import java.util.Iterator;

public class AdEventListener implements AdHelper.AdListener2 {
    public final Application application;
    public final AdManager adManager;

    public AdEventListener(AdManager adManager, MainApplication application) {
        this.adManager = adManager;
        this.application = application;
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onRewardedAdLoaded() {
    }

    @Override
    public void onRewardedInterstitialAdLoaded() {

    }

    @Override
    public void onAppOpenAdLoaded() {
    }

    @Override
    public void onInterstitialAdShowed(String scene) {
        AdManager.logger.debug("==> onInterstitialAdShowed, scene: " + scene);
    }

    @Override
    public void onInterstitialAdClosed(String scene) {
        AdManager.logger.debug("==> onInterstitialAdClosed, scene: " + scene);

        // Record timestamp for show ad interval
        long now = SystemClock.elapsedRealtime();
        // The time is taken when the ad closes, not when it shows, so both the global gap and the
        // per-scene gap are measured from the close. With a 30000 ms interval and a close at
        // 100000, the next interstitial is allowed from 130000.
        adManager.lastInterstitialTime = now;
        adManager.lastSceneShowTimes.put(scene, now);
    }

    @Override
    public void onAppOpenAdShowed(String scene) {
        AdManager.logger.debug("==> onAppOpenAdShowed, scene: " + scene);
    }

    @Override
    public void onILRDInfo(IlrdInfo ilrdInfo) {
        AdManager.logger.debug("==> onILRDInfo, ilrdInfo: " + ilrdInfo);

        // Record Ad Revenue
        if (RevenueReporter.instance == null) {
            // Double-checked creation of the singleton, the same pattern AdManager's constructor
            // uses; whichever runs first creates it.
            synchronized (RevenueReporter.class) {
                if (RevenueReporter.instance == null) {
                    RevenueReporter.instance = new RevenueReporter();
                }
            }
        }
        RevenueReporter revenueReporter = RevenueReporter.instance;
        RevenueReporter.logger.info("==> report, ilrdInfo: " + ilrdInfo);
        // The listeners include the AdRevenueTracker added by each AdManager constructor call, so
        // each registered tracker reports the same revenue event once.
        Iterator iterator = revenueReporter.listeners.iterator();
        while (iterator.hasNext()) {
            ((RevenueReporter.RevenueListener) iterator.next()).onAdRevenue(application, ilrdInfo);
        }

        // Show toast if needed
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // The flag defaults to false, so the toast appears only when "toast_when_show_ad_enabled"
        // has been set to true in "ad_config".
        if (sharedPreferences != null && sharedPreferences.getBoolean("toast_when_show_ad_enabled", false)) {
            // Posting to the main-looper handler shows the toast on the main thread, whichever
            // thread delivered the revenue callback.
            adManager.mainHandler.post(() -> {
                String networkName = ilrdInfo.network;
                String log = "ILRD: " + ilrdInfo.revenue + " " + ilrdInfo.currency + " "
                        + networkName + " "
                        + ilrdInfo.unit + " "
                        + ilrdInfo.placement;
                Toast.makeText(application, log, Toast.LENGTH_LONG).show();
            });
        }
    }

    @Override
    public void onNativeAdShowed(String scene) {
        AdManager.logger.debug("==> onNativeAdShowed, scene: " + scene);
    }
}
