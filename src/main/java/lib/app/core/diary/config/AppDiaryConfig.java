package lib.app.core.diary.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App diary settings, in the "app_diary" preferences: whether the daily report is on (default
 * on) and its time of day (default 21:00).
 */
public final class AppDiaryConfig {
    public static final String PREFS = "app_diary";

    private AppDiaryConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isDailyReportEnabled(Context context) {
        return prefs(context).getBoolean("daily_report_enabled", true);
    }

    public static void setDailyReportEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("daily_report_enabled", enabled).apply();
    }

    public static int getDailyReportHour(Context context) {
        return prefs(context).getInt("daily_report_hour", 21);
    }

    public static int getDailyReportMinute(Context context) {
        return prefs(context).getInt("daily_report_minute", 0);
    }

    public static void setDailyReportTime(Context context, int hour, int minute) {
        prefs(context).edit().putInt("daily_report_hour", hour).putInt("daily_report_minute", minute).apply();
    }
}
