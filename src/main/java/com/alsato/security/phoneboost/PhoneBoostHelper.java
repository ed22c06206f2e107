package com.alsato.security.phoneboost;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Debug;
import android.os.Process;

import com.alsato.security.phoneboost.model.RunningApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.Logger;

/**
 * Phone boost: finds the apps running in the background and frees their memory by asking the
 * system to kill their background processes (ActivityManager.killBackgroundProcesses, permission
 * KILL_BACKGROUND_PROCESSES). Apps on the boost whitelist, system apps and this app are left
 * alone. Settings and the whitelist are kept in the "phone_boost" preferences.
 * <p>
 * Running apps are the packages of the visible running processes (with their measured memory)
 * and, since Android 8 hides other apps' processes, the launchable user apps that are not in the
 * stopped state. Right after a boost (for {@link #RECENT_BOOST_WINDOW_MS}) only apps with a
 * visible process count, so a second scan does not offer the same apps again.
 */
public final class PhoneBoostHelper {
    private static final Logger logger = Logger.forClass(PhoneBoostHelper.class);
    public static final long RECENT_BOOST_WINDOW_MS = 5 * 60 * 1000L;

    @SuppressLint("StaticFieldLeak")
    private static volatile PhoneBoostHelper instance;

    /** The phone boost settings. */
    public static final class Config {
        public final Context context;

        Config(Context context) {
            this.context = context;
        }

        public SharedPreferences prefs() {
            return context.getSharedPreferences("phone_boost", Context.MODE_PRIVATE);
        }

        public boolean isEnabled() {
            return prefs().getBoolean("phone_boost_enabled", true);
        }

        public void setEnabled(boolean enabled) {
            prefs().edit().putBoolean("phone_boost_enabled", enabled).apply();
        }

        public long getLastBoostTime() {
            return prefs().getLong("last_boost_time", 0L);
        }

        public void setLastBoostTime(long time) {
            prefs().edit().putLong("last_boost_time", time).apply();
        }

        public Set<String> getWhitelist() {
            return new HashSet<>(prefs().getStringSet("white_list", Collections.<String>emptySet()));
        }

        public void setWhitelist(Set<String> packages) {
            prefs().edit().putStringSet("white_list", new HashSet<>(packages)).apply();
        }
    }

    public final Context context;
    public final Config config;

    private PhoneBoostHelper(Context context) {
        this.context = context;
        this.config = new Config(context);
    }

    public static PhoneBoostHelper getInstance(Context context) {
        // Made again for a new application (each Robolectric test has its own).
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (PhoneBoostHelper.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    Context app = context.getApplicationContext();
                    instance = new PhoneBoostHelper(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public void addToWhitelist(String packageName) {
        Set<String> list = config.getWhitelist();
        list.add(packageName);
        config.setWhitelist(list);
    }

    /** True while the last boost is recent enough that only visibly running apps count. */
    public boolean isRecentlyBoosted() {
        long elapsed = System.currentTimeMillis() - config.getLastBoostTime();
        return elapsed >= 0 && elapsed < RECENT_BOOST_WINDOW_MS;
    }

    /**
     * The apps that a boost would stop, biggest memory first (then by name).
     */
    public List<RunningApp> scanRunningApps() {
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> whitelist = config.getWhitelist();
        Map<String, RunningApp> apps = new LinkedHashMap<>();

        // Processes the system lets us see, with their memory.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid() || process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    if (!isBoostable(pm, pkg, whitelist)) {
                        continue;
                    }
                    RunningApp app = apps.get(pkg);
                    if (app == null) {
                        app = new RunningApp(pkg);
                        apps.put(pkg, app);
                    }
                    app.pids.add(process.pid);
                }
            }
        }
        for (RunningApp app : apps.values()) {
            app.memorySize = measureMemory(am, app.pids);
        }

        // Apps not in the stopped state (their processes are hidden from us on newer systems).
        if (!isRecentlyBoosted()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                if (info.activityInfo == null) {
                    continue;
                }
                ApplicationInfo appInfo = info.activityInfo.applicationInfo;
                String pkg = info.activityInfo.packageName;
                if (apps.containsKey(pkg) || appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0
                        || !isBoostable(pm, pkg, whitelist)) {
                    continue;
                }
                apps.put(pkg, new RunningApp(pkg));
            }
        }

        List<RunningApp> result = new ArrayList<>(apps.values());
        for (RunningApp app : result) {
            app.appName = getAppName(pm, app.packageName);
        }
        Collections.sort(result, new Comparator<RunningApp>() {
            @Override
            public int compare(RunningApp a, RunningApp b) {
                if (a.memorySize != b.memorySize) {
                    return a.memorySize > b.memorySize ? -1 : 1;
                }
                return String.valueOf(a.appName).compareToIgnoreCase(String.valueOf(b.appName));
            }
        });
        return result;
    }

    /** The measured memory of the apps (0 when none could be measured). */
    public static long getMemoryToFree(Collection<RunningApp> apps) {
        long total = 0;
        if (apps != null) {
            for (RunningApp app : apps) {
                total += app.memorySize;
            }
        }
        return total;
    }

    /**
     * Stops the background processes of the apps (skipping whitelisted ones) and returns the
     * memory freed: the apps' measured memory, or the rise of the system's available memory when
     * nothing was measured.
     */
    public long boost(Collection<RunningApp> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long availBefore = getAvailableMemory(am);
        Set<String> whitelist = config.getWhitelist();
        long freed = 0;
        if (apps != null && am != null) {
            for (RunningApp app : apps) {
                if (whitelist.contains(app.packageName) || context.getPackageName().equals(app.packageName)) {
                    continue;
                }
                try {
                    am.killBackgroundProcesses(app.packageName);
                    freed += app.memorySize;
                } catch (SecurityException e) {
                    logger.w("Cannot stop " + app.packageName, e);
                }
            }
        }
        config.setLastBoostTime(System.currentTimeMillis());
        if (freed <= 0) {
            freed = Math.max(0, getAvailableMemory(am) - availBefore);
        }
        return freed;
    }

    public static long getAvailableMemory(ActivityManager am) {
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    boolean isBoostable(PackageManager pm, String pkg, Set<String> whitelist) {
        if (pkg == null || pkg.equals(context.getPackageName()) || whitelist.contains(pkg)) {
            return false;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static long measureMemory(ActivityManager am, List<Integer> pids) {
        if (am == null || pids.isEmpty()) {
            return 0;
        }
        int[] array = new int[pids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = pids.get(i);
        }
        long total = 0;
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(array);
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                if (info != null) {
                    total += info.getTotalPss() * 1024L;
                }
            }
        }
        return total;
    }

    static String getAppName(PackageManager pm, String pkg) {
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }
}
