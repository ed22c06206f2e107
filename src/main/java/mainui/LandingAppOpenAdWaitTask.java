/*
 * Poll that decides when LandingActivity stops waiting, reading field h of com.adtiny.core.d.b()
 * on each 200 ms round. While h is null or its c() is false, it waits until
 * AdsConfig.getLoadAppOpenAdDuration() has passed since startTime, then runs a DelayedStepRunnable
 * on the UI thread. Once c() is true, it waits out the minimum, sets adLoading and runs a
 * FollowUpRunnable. A finishing activity ends the loop with nothing run.
 */
package mainui;

import android.os.SystemClock;

import com.alsato.security.main.ui.activity.LandingActivity;

import app.ui2.AdsConfig;
import config.ConfigManager;
import device.AppUtils;

public final class LandingAppOpenAdWaitTask implements Runnable {

    public final LandingActivity activity;
    public final long startTime;

    public LandingAppOpenAdWaitTask(LandingActivity activity, long startTime) {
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

            com.adtiny.core.d.b ad = com.adtiny.core.d.b().h;
            // Checking for null first means a missing h is treated like a false c() instead of
            // throwing.
            if (ad == null || !ad.c()) {
                // still no app open ad loaded
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                long maxWaitDuration = AdsConfig.getLoadAppOpenAdDuration();
                if (duration < maxWaitDuration) {
                    // not expired yet, continue to wait
                    AppUtils.sleep(200L);
                } else {
                    // waited long enough
                    activity.runOnUiThread(new androidx.core.widget.DelayedStepRunnable(activity, 11));
                    break;
                }
            } else {
                // app open ad loaded
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                ConfigManager config = ConfigManager.getInstance();
                // The minimum defaults to 800 ms, shorter than the 2000 ms the other waits use. A
                // true check at 300 ms still sleeps until about 800 ms.
                long minWaitDuration = config.getLong(config.buildKey("ads", "LoadAppOpenAdMinDuration"), 800L);
                if (duration < minWaitDuration) {
                    // min waiting time has not passed yet, continue to wait
                    AppUtils.sleep(200L);
                } else {
                    activity.adLoading = true;
                    activity.runOnUiThread(new androidx.core.widget.FollowUpRunnable(activity, 15));
                    break;
                }
            }
        }
    }
}
