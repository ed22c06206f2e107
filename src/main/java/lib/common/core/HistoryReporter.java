package lib.common.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Timer;

import common.Logger;
import lib.app.core.common.env.AppEnv;

/**
 * Reports the app's usage history on a timer (every 4 hours, see MainApplication): each run counts
 * one report and records when it ran in the "main" preferences ("last_history_report_time",
 * "history_report_count").
 */
public class HistoryReporter {
    public static final Logger logger = new Logger("HistoryReporter");
    public static volatile HistoryReporter instance;

    public Timer timer;
    public int reportCount;

    /** One report: counts it and stores the time and the total number of reports. */
    public void report() {
        reportCount++;
        Context context = AppEnv.application;
        logger.debug("Report history, count in this process: " + reportCount);
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        prefs.edit()
                .putLong("last_history_report_time", System.currentTimeMillis())
                .putInt("history_report_count", prefs.getInt("history_report_count", 0) + 1)
                .apply();
    }

    /** Stops the timer; a later start makes a new one. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
