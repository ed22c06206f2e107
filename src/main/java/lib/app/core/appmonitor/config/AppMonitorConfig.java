package lib.app.core.appmonitor.config;

import android.content.Context;

import lib.app.core.diary.config.AppDiaryConfig;

/** Whether the app-usage monitor (the App Diary daily report) is on. */
public class AppMonitorConfig {

    public static boolean isEnabled(Context context) {
        return AppDiaryConfig.isDailyReportEnabled(context);
    }
}
