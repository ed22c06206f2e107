package com.applovin.exoplayer2.b;

import android.os.SystemClock;

import com.adtiny.core.AdHelper;
import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;

import app.ui2.AdsConfig;
import config.ConfigManager;
import device.AppUtils;
import mainui.BackToFrontAppOpenAdCallback;

/**
 * The back-to-front screen's app-open ad steps, picked by c. 1 is the blocking poll for a worker
 * thread: it sleeps in 200 ms steps until the app-open ad is loaded (and the minimum wait has
 * passed) or the maximum wait ran out, then posts 2 (show the ad) or 3 (go on without it) to the
 * activity's handler.
 */
public final class c0_2 implements Runnable {
    public final BackToFrontLandingActivity a;
    public final long b;
    public final int c;

    public c0_2(BackToFrontLandingActivity activity, long startTime, int kind) {
        this.a = activity;
        this.b = startTime;
        this.c = kind;
    }

    @Override
    public final void run() {
        BackToFrontLandingActivity activity = this.a;
        switch (this.c) {
            case 1:
                while (!activity.isFinishing()) {
                    // A null h is handled like an ad that is not loaded.
                    com.adtiny.core.d.b ad = com.adtiny.core.d.b().h;
                    long duration = SystemClock.elapsedRealtime() - this.b;
                    if (ad == null || !ad.c()) {
                        if (duration < AdsConfig.getLoadAppOpenAdDuration()) {
                            AppUtils.sleep(200L);
                        } else {
                            activity.handler.post(new c0_2(activity, this.b, 3));
                            return;
                        }
                    } else {
                        ConfigManager config = ConfigManager.getInstance();
                        long minWaitDuration = config.getLong(config.buildKey("ads", "LoadAppOpenAdMinDuration"), 800L);
                        if (duration < minWaitDuration) {
                            AppUtils.sleep(200L);
                        } else {
                            activity.adShown = true;
                            activity.handler.post(new c0_2(activity, this.b, 2));
                            return;
                        }
                    }
                }
                return;
            case 2:
                // Skips the ad when the activity is already finishing.
                if (!activity.isFinishing()) {
                    AdHelper.getInstance().showAppOpenAd(activity, "O_AppOpen", new BackToFrontAppOpenAdCallback(activity));
                }
                return;
            default:
                activity.afterShowAppOpenAd();
                return;
        }
    }
}
