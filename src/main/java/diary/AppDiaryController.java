package diary;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.alsato.security.appdiary.model.AppUsageReport;
import com.alsato.security.appdiary.receiver.AppDiaryNotificationReceiver;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.Logger;
import lib.app.core.diary.config.AppDiaryConfig;
import model.AppUsageSummary;
import usagestats.AppUsageItem;

/**
 * App diary business: sums app use from the system usage statistics, builds the daily report and
 * schedules the daily report broadcast at the configured time.
 */
public final class AppDiaryController {
    public static final Logger logger = Logger.create(AppDiaryController.class);
    public static final int REQUEST_CODE_DAILY_REPORT = 203;

    @SuppressLint("StaticFieldLeak")
    private static volatile AppDiaryController instance;

    public final Context context;

    private AppDiaryController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppDiaryController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDiaryController.class) {
                if (instance == null) {
                    instance = new AppDiaryController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds the stats to the summary: one item per package other than this app (foreground times
     * summed), ordered by time, largest first, and the total time.
     */
    public static void fillUsage(Context context, AppUsageSummary summary, List<UsageStats> stats) {
        if (stats == null) {
            return;
        }
        Map<String, AppUsageItem> byPackage = new HashMap<>();
        for (AppUsageItem item : summary.items) {
            byPackage.put(item.packageName, item);
        }
        String self = context.getPackageName();
        for (UsageStats stat : stats) {
            long time = stat.getTotalTimeInForeground();
            if (time <= 0 || self.equals(stat.getPackageName())) {
                continue;
            }
            AppUsageItem item = byPackage.get(stat.getPackageName());
            if (item == null) {
                item = new AppUsageItem(stat.getPackageName(), 0L, 0L);
                byPackage.put(stat.getPackageName(), item);
                summary.items.add(item);
            }
            item.totalTime += time;
            item.lastUsedTime = Math.max(item.lastUsedTime, stat.getLastTimeUsed());
            summary.totalTime += time;
        }
        Collections.sort(summary.items, (a, b) -> Long.compare(b.totalTime, a.totalTime));
    }

    /** Use of the last 24 hours, with the two most used apps; null without usage statistics. */
    public AppUsageReport getDailyReport() {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            logger.error("Fail to get UsageStatsManager", null);
            return null;
        }
        long now = System.currentTimeMillis();
        AppUsageSummary summary = new AppUsageSummary();
        fillUsage(context, summary, manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 86400000L, now));
        if (summary.items.isEmpty()) {
            return null;
        }
        AppUsageReport report = new AppUsageReport();
        report.appCount = summary.items.size();
        report.totalUsedTime = summary.totalTime;
        report.app1PackageName = summary.items.get(0).packageName;
        report.app1UsedTime = summary.items.get(0).totalTime;
        if (summary.items.size() > 1) {
            report.app2PackageName = summary.items.get(1).packageName;
            report.app2UsedTime = summary.items.get(1).totalTime;
        }
        return report;
    }

    /** Time of the next daily report: today at the configured time, or tomorrow once it passed. */
    public long getNextReportTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, AppDiaryConfig.getDailyReportHour(context));
        calendar.set(Calendar.MINUTE, AppDiaryConfig.getDailyReportMinute(context));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private PendingIntent reportIntent() {
        Intent intent = new Intent(context, AppDiaryNotificationReceiver.class);
        return PendingIntent.getBroadcast(context, REQUEST_CODE_DAILY_REPORT, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the alarm of the next daily report broadcast (replacing the previous one). */
    public void scheduleNextJob() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        long time = getNextReportTime();
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, reportIntent());
        logger.debug("Next daily report at " + time);
    }

    public void cancelJob() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(reportIntent());
        }
    }
}
