package lib.common.core.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import common.Logger;

/**
 * State of the app's remote config: the Firebase instance, whether it was set up and refreshed, and
 * the refresh job. {@link #refresh()} runs that job (at start and then on the 3-hour timer).
 */
public class FrcHelper {
    public static final Logger logger = new Logger("FrcHelper");

    /** The job that brings the app's config up to date. */
    public interface RefreshCallback {
        void onRefresh();
    }

    public static volatile FirebaseRemoteConfig remoteConfig;
    public static volatile RefreshCallback refreshCallback;
    public static volatile boolean strictVersionCheck;
    public static volatile boolean initialized;
    public static volatile boolean refreshed;

    public static void refresh() {
        if (!initialized) {
            logger.warn("Remote config is not initialized, skip refresh");
            return;
        }
        RefreshCallback callback = refreshCallback;
        if (callback == null) {
            return;
        }
        try {
            callback.onRefresh();
            refreshed = true;
        } catch (Exception e) {
            logger.error("Fail to refresh remote config", e);
        }
    }
}
