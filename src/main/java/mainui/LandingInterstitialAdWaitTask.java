/*
 * Poll that decides when LandingActivity stops waiting on the com.adtiny.core.d.b().c() check,
 * rechecking every 200 ms. While the check is false, it waits up to
 * AdsConfig.getLoadAppOpenAdDuration() from startTime, then runs a ScreenActionRunnable on the UI
 * thread. Once the check is true, it waits until the minimum has passed, sets adLoading and runs a
 * DeferredActionRunnable. The loop returns without running anything when the activity is
 * finishing.
 */
package mainui;

import android.os.SystemClock;

import com.alsato.security.main.ui.activity.LandingActivity;

import app.ui2.AdsConfig;
import config.ConfigManager;
import device.AppUtils;

public final class LandingInterstitialAdWaitTask implements Runnable {

    public final LandingActivity activity;
    /**
     * Baseline from elapsedRealtime, which ignores wall-clock changes, so both timeouts hold even
     * if the user changes the clock.
     */
    public final long startTime;

    public LandingInterstitialAdWaitTask(LandingActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        LandingActivity activity = this.activity;
        final long startTime = this.startTime;
        while (true) {
            if (activity.isFinishing()) {
                return;
            }
            if (!com.adtiny.core.d.b().c()) {
                // still no ad loaded
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                long maxWaitDuration = AdsConfig.getLoadAppOpenAdDuration();
                if (duration < maxWaitDuration) {
                    // not expired yet, continue to wait
                    AppUtils.sleep(200L);
                } else {
                    // waited long enough
                    activity.runOnUiThread(new androidx.compose.ui.platform.ScreenActionRunnable(activity, 8));
                    break;
                }
            } else {
                // ad loaded
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                ConfigManager config = ConfigManager.getInstance();
                // Uses the same key and 2000 ms default as the back-to-front wait, so both screens
                // share one configured minimum.
                long minWaitDuration = config.getLong(config.buildKey("ads", "LoadAppOpenInterstitialAdMinDuration"), 2000L);
                if (duration < minWaitDuration) {
                    // min waiting time has not passed yet, continue to wait
                    AppUtils.sleep(200L);
                } else {
                    activity.adLoading = true;
                    activity.runOnUiThread(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(activity, 9));
                    break;
                }
            }
        }
    }
}
