package lib.app.core.appmonitor.business;

import android.content.Context;

import common.Logger;
import diary.AppDiaryController;

/** Starts the app-usage monitor: schedules the App Diary's next daily report job. */
public class AppMonitorController {
    public static final Logger logger = new Logger("AppMonitorController");
    private static volatile AppMonitorController instance;

    public final Context context;

    private AppMonitorController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppMonitorController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppMonitorController.class) {
                if (instance == null) {
                    instance = new AppMonitorController(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        logger.debug("Start app monitor");
        AppDiaryController.getInstance(context).scheduleNextJob();
    }
}
