package ads.appopen;

import android.app.Activity;
import android.content.Intent;

import com.adtiny.core.ActivityTracker;
import com.adtiny.core.AdHelper;
import com.adtiny.core.AdsAppStateController;
import com.alsato.security.ads.AppOpenAdManager;

import java.util.Set;

import app.ads2.AdManager;
import app.ads2.AdShowChecker;
import logging.Logger2;

/**
 * Watches the app coming back to the foreground: the first screen resumed after that opens the
 * back-to-front landing screen (which shows the app-open ad) when the screen is on the app-open
 * whitelist and not on the blacklist, and no skip was asked for (leaving for an outside screen
 * asks for one).
 */
public final class TrackerCallback implements ActivityTracker.Callback, AdsAppStateController.Callback {
    public static final Logger2 LOG = new Logger2("TrackerCallback");

    public final AdHelper adHelper;
    public final int kind;
    public boolean backFromBackground;

    public TrackerCallback(AdHelper adHelper, int kind) {
        this.adHelper = adHelper;
        this.kind = kind;
        AdsAppStateController.getInstance().callbacks.add(this);
    }

    @Override
    public void onAppGoForeground() {
        backFromBackground = true;
    }

    @Override
    public void onAppGoBackground() {
        backFromBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!backFromBackground) {
            return;
        }
        backFromBackground = false;
        if (AppOpenAdManager.getInstance().consumeSkipAdOneTime()) {
            LOG.debug("Skip back-to-front ad this time");
            return;
        }
        if (adHelper.adLoadConfig == null || adHelper.adLoadConfig.backToFrontActivityClass == null) {
            return;
        }
        Class<? extends Activity> landingClass = adHelper.adLoadConfig.backToFrontActivityClass;
        if (landingClass.isInstance(activity) || !(adHelper.adsSettings instanceof AdShowChecker)) {
            return;
        }
        AdManager adManager = ((AdShowChecker) adHelper.adsSettings).adManager;
        String name = activity.getClass().getName();
        if (!matches(adManager.appOpenWhitelist, name) || matches(adManager.appOpenBlacklist, name)) {
            LOG.debug("No back-to-front ad on " + name);
            return;
        }
        Intent intent = new Intent(activity, landingClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    private static boolean matches(Set<String> names, String className) {
        for (String suffix : names) {
            if (className.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
