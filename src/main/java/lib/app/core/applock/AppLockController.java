package lib.app.core.applock;

import android.content.Context;
import android.content.Intent;

import com.alsato.security.applock.service.AppLockMonitorService;

import common.Logger;
import service.ServiceStarter;

/** App lock at application level: its {@link #monitor} starts the app-lock monitor service. */
public class AppLockController {
    public static final Logger logger = new Logger("AppLockController");
    private static volatile AppLockController instance;

    public final Context context;
    public final Monitor monitor = new Monitor();

    /** Starts the service that watches the foreground app and shows the lock screen. */
    public class Monitor {
        public void start() {
            ServiceStarter.getInstance(context).startService(new Intent(context, AppLockMonitorService.class), true, new ServiceStarter.Callback() {
                @Override
                public void onStarted(boolean started) {
                    logger.debug("Start AppLockMonitorService, result: " + started);
                }
            });
        }
    }

    private AppLockController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppLockController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockController.class) {
                if (instance == null) {
                    instance = new AppLockController(context);
                }
            }
        }
        return instance;
    }
}
