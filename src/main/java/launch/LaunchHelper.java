package launch;

import com.alsato.security.ads.AppOpenAdManager;

/**
 * Rules for screens the app opens from outside (notifications, toolbar, widget, deep links): such
 * a jump is not an app "return", so the next app-open ad is skipped once.
 */
public class LaunchHelper {

    public static void beforeLaunch() {
        AppOpenAdManager.getInstance().markSkipAdOneTime();
    }
}
