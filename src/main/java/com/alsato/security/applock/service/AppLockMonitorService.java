package com.alsato.security.applock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;
import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.ui.activity.BaseAppLockActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lock.security.AppLockHelper;
import app.lock2.AppLockManager;

import applock.AppLockRefreshTask;

import common.Logger;

import events.LockingScreenExitEvent;

/**
 * Runs app lock while it is enabled: keeps the lock engine ({@link AppLockManager}) fed with the
 * locked apps and settings, and the front-app monitor running while there is something to lock.
 * The action "stop_monitor" stops it. A passed lock screen keeps its app unlocked until it leaves
 * the front; turning the screen off forgets every unlock.
 */
public class AppLockMonitorService extends Service implements ConfigChangeController.Listener {
    public static final Logger logger = Logger.create(AppLockMonitorService.class);
    public static final Logger LOG = logger;
    public static final String ACTION_STOP_MONITOR = "stop_monitor";

    public AppLockHelper lockController;
    public AppLockManager lockEngine;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseAppLockActivity.passedLock = false;
            if (lockEngine != null) {
                lockEngine.delayController.attemptRecords.clear();
                lockEngine.lastUnlockedPackage = "";
                lockEngine.lockedPackageName = null;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("==> onCreate");
        lockController = AppLockHelper.getInstance(this);
        lockEngine = new AppLockManager(this);
        AppLockManager.instance = lockEngine;
        lockEngine.lockingScreen = LockingScreenManager.getInstance(this);
        lockEngine.monitorState = 1;
        applySettings();
        ConfigChangeController.addListener(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        executor.execute(new AppLockRefreshTask(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP_MONITOR.equals(intent.getAction())) {
            logger.debug("Stop monitor");
            lockEngine.monitorState = 3;
            lockEngine.usageMonitor.stopMonitor();
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!lockController.isLockEnabled()) {
            logger.debug("App lock is disabled, stop");
            stopSelf();
            return START_NOT_STICKY;
        }
        executor.execute(new AppLockRefreshTask(this));
        return START_STICKY;
    }

    /** Reads the engine flags from the "app_lock" preferences. */
    public final void applySettings() {
        SharedPreferences sp = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        lockEngine.delayLockEnabled = sp.getBoolean("delay_lock_enabled", false);
        lockEngine.disguiseModeEnabled = sp.getBoolean("disguise_enabled", false);
        lockEngine.delayController.options.reLockHintEnabled = lockEngine.delayLockEnabled;
    }

    @Override
    public void onConfigChanged(int changeCode, Context context) {
        if (lockEngine == null) {
            return;
        }
        applySettings();
        if (changeCode == ConfigChangeController.CHANGE_LOCK_ENABLED && !lockController.isLockEnabled()) {
            lockEngine.usageMonitor.stopMonitor();
            stopSelf();
            return;
        }
        if (changeCode == ConfigChangeController.CHANGE_LOCKED_APPS || changeCode == ConfigChangeController.CHANGE_DISGUISE) {
            executor.execute(new AppLockRefreshTask(this));
        }
    }

    @Subscribe
    public void onLockingScreenExit(LockingScreenExitEvent event) {
        if (lockEngine == null || event.packageName == null) {
            return;
        }
        lockEngine.lastUnlockedPackage = event.packageName;
        lockEngine.lockSuppressed = true;
        if (lockEngine.delayLockEnabled) {
            lockEngine.delayController.recordAttempt(event.packageName);
        }
    }

    @Override
    public void onDestroy() {
        logger.debug("==> onDestroy");
        ConfigChangeController.removeListener(this);
        try {
            unregisterReceiver(screenOffReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        EventBus.getDefault().unregister(this);
        if (lockEngine != null) {
            lockEngine.monitorState = 0;
            lockEngine.usageMonitor.stopMonitor();
            if (AppLockManager.instance == lockEngine) {
                AppLockManager.instance = null;
            }
        }
        executor.shutdown();
        super.onDestroy();
    }
}
