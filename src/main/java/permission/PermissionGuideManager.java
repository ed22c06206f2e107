package permission;

import android.content.Context;

import config.PermissionGuideConfig;
import lib.app.core.common.env.AppEnv;

/** Holds the permission guides' configuration (the texts the guides show for this app). */
public class PermissionGuideManager {
    private static volatile PermissionGuideManager instance;

    public Object config;

    public static PermissionGuideManager getInstance() {
        if (instance == null) {
            synchronized (PermissionGuideManager.class) {
                if (instance == null) {
                    instance = new PermissionGuideManager();
                }
            }
        }
        return instance;
    }

    /** The configuration; made from the application's name on first use. */
    public synchronized Object getConfig() {
        if (config == null) {
            Context context = AppEnv.application;
            config = new PermissionGuideConfig(context);
        }
        return config;
    }
}
