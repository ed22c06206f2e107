package lib.app.core.appmonitor.config;

import android.content.Context;

/** Whether the app-usage monitor (the App Diary daily report) is on: "daily_report_enabled" in "app_diary", on by default. */
public class AppMonitorConfig {

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("app_diary", Context.MODE_PRIVATE).getBoolean("daily_report_enabled", true);
    }
}
