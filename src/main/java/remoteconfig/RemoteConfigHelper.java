package remoteconfig;

import config.ConfigManager;
import logging.Logger2;

/**
 * The app's entry to the remote config: the controller holding the values, and the state of the
 * fetch-and-activate callbacks (whether the ready callback was delivered, the version id of the
 * values last announced, the listener told about ready and refreshed values).
 */
public final class RemoteConfigHelper {
    public static final Logger2 log = Logger2.create(RemoteConfigHelper.class);

    /** True once onReady was delivered (or would have been, with no callback set). */
    public static volatile boolean readyNotified;
    /** The listener (a RemoteConfigListener) told about ready and refreshed values, or null. */
    public static volatile Object callback;
    /** The "com_VersionId" of the values last announced as refreshed (0 = none yet). */
    public static long versionId;

    private RemoteConfigHelper() {
    }

    public static RemoteConfigController getController() {
        return ConfigManager.getInstance();
    }

    /** A value by its full key ("section_name"), 0 when absent or not a number. */
    public static long getLong(String fullKey) {
        return getController().getLong(fullKey, 0L);
    }
}
