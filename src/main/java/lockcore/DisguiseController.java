package lockcore;

import java.util.List;

import lockmodel.AppLockInfo;

/**
 * The disguise lock list's loading: its listener gets the locked apps.
 */
public final class DisguiseController {
    /** Told when the locked apps are loaded. */
    public interface Listener {
        default void onLoaded(List<AppLockInfo> apps) {
        }
    }

    private DisguiseController() {
    }
}
