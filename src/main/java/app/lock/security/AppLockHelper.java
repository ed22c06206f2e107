package app.lock.security;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.alsato.security.applock.ui.activity.ConfirmLockPatternActivity;
import com.alsato.security.applock.ui.activity.ConfirmLockPinActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import common.Logger;

import config.LockPreferences;

import dao.LockedAppDao;

import lockmodel.AppLockInfo;

import model.AppEntry;

/**
 * The app lock feature as its screens use it: the locked-app table, switching the lock on and off
 * (which starts or stops {@link AppLockMonitorService}), and opening the password check.
 */
public final class AppLockHelper {
    public static final Logger logger = Logger.create(AppLockHelper.class);

    /** Purposes of the password check screen (see AppLockBaseActivity.handlePurpose). */
    public static final int PURPOSE_OPEN_APP_LOCK = 1;
    public static final int PURPOSE_OPEN_SETTINGS = 2;
    public static final int PURPOSE_UNLOCK_APP = 3;
    public static final int PURPOSE_ENTER = 4;

    /** Marker for callers that wait on the app lock state. */
    public interface AppLockCallback {
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile AppLockHelper instance;

    public final Context context;
    public final LockedAppDao lockedAppDao;
    public final LockPreferences settings;

    private AppLockHelper(Context context) {
        this.context = context;
        this.lockedAppDao = new LockedAppDao(context);
        this.settings = LockPreferences.getInstance(context);
    }

    public static AppLockHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockHelper.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new AppLockHelper(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public boolean isLockEnabled() {
        return settings.isLockEnabled();
    }

    /** Saves the switch; the monitor is started or stopped by the caller (or {@link #setEnabled}). */
    public void setLockEnabled(boolean enabled) {
        settings.setLockEnabled(enabled);
    }

    /** Saves the switch and starts or stops the monitor accordingly. */
    public void setEnabled(boolean enabled) {
        setLockEnabled(enabled);
        if (enabled) {
            startMonitor();
        } else {
            stopMonitor();
        }
    }

    public void startMonitor() {
        if (!isLockEnabled()) {
            return;
        }
        try {
            context.startService(new Intent(context, AppLockMonitorService.class));
        } catch (Exception e) {
            logger.error("Failed to start AppLockMonitorService", e);
        }
    }

    public void stopMonitor() {
        Intent intent = new Intent(context, AppLockMonitorService.class);
        intent.setAction(AppLockMonitorService.ACTION_STOP_MONITOR);
        try {
            context.startService(intent);
        } catch (Exception e) {
            logger.error("Failed to stop AppLockMonitorService", e);
        }
    }

    public ArrayList<AppLockInfo> getLockedApps() {
        return lockedAppDao.getLockedApps();
    }

    public void lockApps(Collection<String> packageNames) {
        if (lockedAppDao.lockApps(packageNames) > 0) {
            ConfigChangeController.notifyConfigChanged(ConfigChangeController.CHANGE_LOCKED_APPS, context);
        }
    }

    public void unlockApp(String packageName) {
        if (lockedAppDao.unlockApp(packageName) > 0) {
            ConfigChangeController.notifyConfigChanged(ConfigChangeController.CHANGE_LOCKED_APPS, context);
        }
    }

    /** Installed apps from the recommended list that are not locked yet. */
    public List<AppEntry> getRecommendedApps() {
        List<AppEntry> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (Object o : RecommendedLockApps.getInstance(context).loadRecommendedLockApps()) {
            AppEntry entry = (AppEntry) o;
            try {
                pm.getPackageInfo(entry.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if (!lockedAppDao.isLocked(entry.packageName)) {
                result.add(entry);
            }
        }
        return result;
    }

    /** True when a password of the current lock type has been set. */
    public static boolean hasPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType = sp.getInt("lock_type", 1);
        return sp.getString(lockType == 2 ? "pin_code_hash" : "pattern_code_hash", null) != null;
    }

    /**
     * Opens the password check (pattern or PIN, as set) for a purpose; data is the package for
     * PURPOSE_UNLOCK_APP. newTask is needed when context is not an activity.
     */
    public static void launch(Context context, int purpose, String data, boolean newTask, boolean stopFingerprint, boolean verifyScreenProtection) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType = sp == null ? 1 : sp.getInt("lock_type", 1);
        Intent intent = new Intent(context, lockType == 2 ? ConfirmLockPinActivity.class : ConfirmLockPatternActivity.class);
        intent.putExtra("purpose", purpose);
        intent.putExtra("data", data);
        intent.putExtra("stop_fingerprint", stopFingerprint);
        intent.putExtra("verify_screen_protection", verifyScreenProtection);
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Entry from the home grids: setup first, then the password check before the main screen. */
    public static void openAppLock(Activity activity) {
        if (activity != null) {
            app.applock.AppLockHelper.startAppLock(activity);
        }
    }
}
