package lib.app.core.common.packagemonitor;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appmonitor.PackageChangeMonitor;
import common.Logger;

/** Hands every package install, update and removal to the app's listeners, in order. */
public class PackageChangeDispatcher {
    public static final Logger logger = new Logger("PackageChangeDispatcher");
    private static volatile PackageChangeDispatcher instance;

    public final List<PackageChangeMonitor.Listener> listeners = new CopyOnWriteArrayList<>();

    public static PackageChangeDispatcher getInstance() {
        if (instance == null) {
            synchronized (PackageChangeDispatcher.class) {
                if (instance == null) {
                    instance = new PackageChangeDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchInstalled(Context context, String packageName, boolean isReplacing) {
        for (PackageChangeMonitor.Listener listener : listeners) {
            try {
                listener.onAppInstalled(context, packageName, isReplacing);
            } catch (Exception e) {
                logger.error("Listener failed on install of " + packageName, e);
            }
        }
    }

    public void dispatchUpdated(Context context, String packageName, boolean isReplacing) {
        for (PackageChangeMonitor.Listener listener : listeners) {
            try {
                listener.onAppUpdated(context, packageName, isReplacing);
            } catch (Exception e) {
                logger.error("Listener failed on update of " + packageName, e);
            }
        }
    }

    public void dispatchRemoved(Context context, String packageName, boolean isReplacing) {
        for (PackageChangeMonitor.Listener listener : listeners) {
            try {
                listener.onAppRemoved(context, packageName, isReplacing);
            } catch (Exception e) {
                logger.error("Listener failed on removal of " + packageName, e);
            }
        }
    }
}
