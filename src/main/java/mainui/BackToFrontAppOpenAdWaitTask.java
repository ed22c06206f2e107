/*
 * Poll that decides when BackToFrontLandingActivity stops waiting, rechecking
 * com.adtiny.core.d.b().c() every 200 ms. While the check is false, it waits until
 * AdsConfig.getLoadAppOpenAdDuration() has passed since startTime and then posts a
 * DeferredActionRunnable to the activity's handler. Once the check is true, it still waits out a
 * configured minimum, then sets adShown and posts a ScreenFollowUpRunnable. Because it sleeps in a
 * loop it belongs on a worker thread, and a finishing activity ends it with nothing posted.
 */
package mainui;

import android.os.SystemClock;

import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;

import app.ui2.AdsConfig;
import config.ConfigManager;
import device.AppUtils;

public final class BackToFrontAppOpenAdWaitTask implements Runnable {

    public final BackToFrontLandingActivity activity;
    /**
     * Baseline taken from SystemClock.elapsedRealtime(); both the maximum and the minimum wait are
     * measured from it.
     */
    public final long startTime;

    public BackToFrontAppOpenAdWaitTask(BackToFrontLandingActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        BackToFrontLandingActivity activity = this.activity;
        final long startTime = this.startTime;
        while (true) {
            if (activity.isFinishing()) {
                return;
            }
            if (!com.adtiny.core.d.b().c()) {
                // Ad not loaded yet
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                long maxWaitDuration = AdsConfig.getLoadAppOpenAdDuration();
                if (duration < maxWaitDuration) {
                    AppUtils.sleep(200L);
                } else {
                    activity.handler.post(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(activity, 8));
                    break;
                }
            } else {
                // Ad loaded
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                ConfigManager config = ConfigManager.getInstance();
                // The minimum defaults to 2000 ms. If the check turns true at 500 ms, the loop
                // keeps sleeping in 200 ms steps until about 2000 ms before it posts.
                long minWaitDuration = config.getLong(config.buildKey("ads", "LoadAppOpenInterstitialAdMinDuration"), 2000L);
                if (duration < minWaitDuration) {
                    AppUtils.sleep(200L);
                } else {
                    activity.adShown = true;
                    activity.handler.post(new androidx.compose.ui.platform.ScreenFollowUpRunnable(activity, 7));
                    break;
                }
            }
        }
    }
}
