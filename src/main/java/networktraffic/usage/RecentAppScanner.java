package networktraffic.usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.AppLaunchItem;
import usagelabels.DurationTextHelper;
import util.DataFormatter;

/**
 * Reads app use from the system usage statistics (needs usage access): app launches in a period
 * and which packages to leave out (this app and the home screens).
 */
public final class RecentAppScanner {
    public final Context context;
    public final Set<String> ignoredPackages = new HashSet<>();

    public RecentAppScanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ignoredPackages.add(this.context.getPackageName());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> launchers = this.context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (launchers != null) {
            for (ResolveInfo info : launchers) {
                if (info.activityInfo != null) {
                    ignoredPackages.add(info.activityInfo.packageName);
                }
            }
        }
    }

    /** Start and end of a period: 1 last hour, 2 today, 3 yesterday, 4 last 7 days, 5 last 30 days. */
    public static Pair<Long, Long> getTimeRange(Integer range) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        int value = range == null ? 2 : range;
        switch (value) {
            case 1:
                return new Pair<>(now - 3600000L, now);
            case 3:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                return new Pair<>(calendar.getTimeInMillis(), todayStart);
            case 4:
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                return new Pair<>(calendar.getTimeInMillis(), now);
            case 5:
                calendar.add(Calendar.DAY_OF_MONTH, -29);
                return new Pair<>(calendar.getTimeInMillis(), now);
            case 2:
            default:
                return new Pair<>(todayStart, now);
        }
    }

    public static String getDurationLabel(Integer range, Context context) {
        return DurationTextHelper.getDurationText(range == null ? 2 : range, context);
    }

    public boolean isIgnored(String packageName) {
        return packageName == null || ignoredPackages.contains(packageName);
    }

    /**
     * Whether the package is one that the screen time list leaves out (this app, the home
     * screens); the list's filter asks under this name.
     */
    public boolean isRecent(String packageName) {
        return isIgnored(packageName);
    }

    /**
     * Launches of each app between start and end: a resume of an app after another app counts as
     * a foreground launch; a service or receiver start of an app not in front counts as a
     * background launch.
     */
    public List<AppLaunchItem> loadAppLaunches(long start, long end) {
        List<AppLaunchItem> items = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return items;
        }
        Map<String, int[]> counts = new HashMap<>();
        UsageEvents events = manager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events != null && events.hasNextEvent()) {
            if (!events.getNextEvent(event)) {
                continue;
            }
            String packageName = event.getPackageName();
            if (isIgnored(packageName)) {
                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    front = null;
                }
                continue;
            }
            int type = event.getEventType();
            if (type == UsageEvents.Event.ACTIVITY_RESUMED) {
                if (!packageName.equals(front)) {
                    counter(counts, packageName)[0]++;
                }
                front = packageName;
            } else if (type == 19 /* FOREGROUND_SERVICE_START */ && !packageName.equals(front)) {
                counter(counts, packageName)[1]++;
            }
        }
        for (Map.Entry<String, int[]> entry : counts.entrySet()) {
            String packageName = entry.getKey();
            items.add(new AppLaunchItem(packageName, DataFormatter.getAppName(context, packageName),
                    entry.getValue()[0], entry.getValue()[1]));
        }
        return items;
    }

    private static int[] counter(Map<String, int[]> counts, String packageName) {
        int[] c = counts.get(packageName);
        if (c == null) {
            c = new int[2];
            counts.put(packageName, c);
        }
        return c;
    }
}
